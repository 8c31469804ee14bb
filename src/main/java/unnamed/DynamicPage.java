package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** A page of news entries (DynamicItem), with where it stands among the pages. */
public final class DynamicPage implements Serializable {
	public ResponseStatus status;
	public ArrayList items = new ArrayList();
	public Paging paging;

	public DynamicPage(JsonNode root) {
		this.status = new ResponseStatus(root.getField("StatusInfo"));
		for (Object item : root.getList("Dynamics")) {
			items.add(new DynamicItem((JsonNode) item));
		}
		this.paging = new Paging(root.getField("PageInfo"));
	}

	/** The page's number (from 1) and how many pages there are. */
	public static final class Paging implements Serializable {
		public int pageIndex;
		public int pageCount;

		public Paging(JsonNode node) {
			this.pageIndex = node.getInt("PageIndex");
			this.pageCount = node.getInt("PageCount");
		}
	}
}
