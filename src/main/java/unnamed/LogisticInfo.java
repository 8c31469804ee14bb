package unnamed;

import java.util.ArrayList;

/** The logistics of an order: its parcels (a tab each) and the steps of the parcel asked for, oldest first. */
public final class LogisticInfo {
	public ResponseStatus status;
	public Data data = new Data();

	public LogisticInfo(JsonNode node) {
		this.status = new ResponseStatus(node.getField("StatusInfo"));
		this.data.company = node.getString("Company");
		ArrayList list = node.getList("Items");
		for (int i = 0; i < list.size(); i++) {
			this.data.items.add(new LogisticItem((JsonNode) list.get(i)));
		}
		list = node.getList("Parcels");
		for (int i = 0; i < list.size(); i++) {
			this.data.tabs.add(new ActionItem((JsonNode) list.get(i)));
		}
	}

	public static final class Data {
		/** LogisticItem */
		public ArrayList items = new ArrayList();
		/** ActionItem: a parcel each; its actionParam asks for its steps. */
		public ArrayList tabs = new ArrayList();
		public String company;
	}
}
