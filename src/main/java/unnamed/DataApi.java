package unnamed;

import android.content.Context;

import java.io.IOException;

/** Loads from the backend what the screens show. */
public final class DataApi {

	/**
	 * A user's homepage, page pageIndex of pageSize news entries. param picks it: "&hpUid=..." a
	 * user's, "FilterType=..." the logged-in user's own, of one kind (0 all).
	 */
	public static HomePageResult getHomePage(Context context, String param, int pageIndex, int pageSize) throws Exception {
		return new HomePageResult(AlertHelper.request(context, "/weshop/user/WsHomePage", "CurrentPage=" + pageIndex + "&PageSize=" + pageSize + "&" + param));
	}

	/** Deletes the user's comment commentId. */
	public static ResponseStatus deleteReply(Context context, long commentId) throws IOException {
		return new ResponseStatus(AlertHelper.request(context, "/weshop/item/WsCommentDel", "commentId=" + commentId).getField("StatusInfo"));
	}

	/** The address of a picture shown at width x height; the server's own are given relative to it. */
	public static String getImageUrl(Context context, String url, int width, int height) {
		return AlertHelper.getImageUrl(context, url, width, height);
	}

	/** An order's logistics; params names the order (TID) and, for one parcel, the parcel. */
	public static LogisticInfo getLogistic(Context context, String params) throws IOException {
		return new LogisticInfo(AlertHelper.request(context, "/weshop/order/WsOrderLogistic", params));
	}
}
