package unnamed;

import java.util.ArrayList;

/** An order's detail: the order, where it goes, its goods and the actions it offers now. */
public final class OrderDetailInfo {
	public ResponseStatus status;
	public OrderEntity order;
	public String address;
	/** A row per good; its action buys it again. */
	public ArrayList<ActionItem> goods = new ArrayList<ActionItem>();
	/** The order's actions (pay, logistics, dispute), one button each. */
	public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();

	public OrderDetailInfo(JsonNode node) {
		this.status = new ResponseStatus(node.getField("StatusInfo"));
		this.order = new OrderEntity(node.getField("Order"));
		this.address = node.getString("Address");
		ArrayList list = node.getList("Goods");
		for (int i = 0; i < list.size(); i++) {
			this.goods.add(new ActionItem((JsonNode) list.get(i)));
		}
		list = node.getList("Actions");
		for (int i = 0; i < list.size(); i++) {
			this.actions.add(new ActionItem((JsonNode) list.get(i)));
		}
	}
}
