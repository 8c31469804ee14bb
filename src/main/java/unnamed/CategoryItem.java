package unnamed;

/** A category of a grid list: choosing it narrows the list to it. */
public final class CategoryItem {
	public int id;
	public String title;
	public String imageUrl;

	public CategoryItem(JsonNode node) {
		this.id = node.getInt("ID");
		this.title = node.getString("Title");
		this.imageUrl = node.getString("ImageUrl");
	}
}
