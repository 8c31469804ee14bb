package unnamed;

import java.io.Serializable;

/** A shop around: its list row, its detail and its map card. Text fields are "" when not given. */
public final class ShopInfo implements Serializable {
	public int id;
	public String name;
	public String logoUrl;
	public String imageUrl;
	public String hours;
	public String address;
	public String phone;
	public String description;
	/** One line on the shop, for its map card. */
	public String remark;
	/** The shop's own page, shown under its detail. */
	public String url;
	/** 1: the shop gives a discount (its tag shows); discountText tells which. */
	public int discountType;
	public String discountText;
	/** Where it is, in degrees; "" when not given (no marker on the map). */
	public String latitude;
	public String longitude;

	public ShopInfo(JsonNode node) {
		this.id = node.getInt("ID");
		this.name = node.getString("Name");
		this.logoUrl = node.getString("LogoUrl");
		this.imageUrl = node.getString("ImageUrl");
		this.hours = node.getString("Hours");
		this.address = node.getString("Address");
		this.phone = node.getString("Phone");
		this.description = node.getString("Description");
		this.remark = node.getString("Remark");
		this.url = node.getString("Url");
		this.discountType = node.getInt("DiscountType");
		this.discountText = node.getString("DiscountText");
		this.latitude = node.getString("Latitude");
		this.longitude = node.getString("Longitude");
	}
}
