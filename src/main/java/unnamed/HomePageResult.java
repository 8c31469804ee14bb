package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** A user's homepage: who (user), their followers and a page of their news. */
public final class HomePageResult implements Serializable {
	public ResponseStatus status;
	public String title;
	public UserInfo user;
	/** How many follow the user. */
	public int followerCount;
	/** Whether the logged-in user follows them. */
	public boolean followed;
	/** What the follow call answered (PersonalCenterUpdateTask); null until then. */
	public Object data;
	public ArrayList items = new ArrayList();
	public DynamicPage.Paging paging;

	public HomePageResult(JsonNode root) {
		this.status = new ResponseStatus(root.getField("StatusInfo"));
		this.title = root.getString("Title");
		this.user = new UserInfo(root, root.getField("User"));
		this.followerCount = root.getInt("Followers");
		this.followed = root.getBoolean("Followed");
		for (Object item : root.getList("Dynamics")) {
			items.add(new DynamicItem((JsonNode) item));
		}
		this.paging = new DynamicPage.Paging(root.getField("PageInfo"));
	}
}
