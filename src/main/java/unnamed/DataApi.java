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
		String url = AppConfig.getServerUrl(context, "") + "/weshop/user/WsHomePage." + AppConfig.pageExtension + "?CurrentPage=" + pageIndex
				+ "&PageSize=" + pageSize + "&" + param + AppConfig.getCommonParams(context);
		return new HomePageResult(HttpClient.request(context, url, 0, true, false));
	}

	/** Deletes the user's comment commentId. */
	public static ResponseStatus deleteReply(Context context, long commentId) throws IOException {
		String url = AppConfig.getServerUrl(context, "") + "/weshop/item/WsCommentDel." + AppConfig.pageExtension + "?commentId=" + commentId
				+ AppConfig.getCommonParams(context);
		return new ResponseStatus(HttpClient.request(context, url, 0, true, false).getField("StatusInfo"));
	}

	/** The address of a picture shown at width x height; the server's own are given relative to it. */
	public static String getImageUrl(Context context, String url, int width, int height) {
		return url.startsWith("http") ? url : AppConfig.getServerUrl(context, "") + url;
	}

	/** An order's logistics; params names the order (TID) and, for one parcel, the parcel. */
	public static LogisticInfo getLogistic(Context context, String params) throws IOException {
		return new LogisticInfo(HttpClient.request(context, AppConfig.getServerUrl(context, "") + "/weshop/order/WsOrderLogistic."
				+ AppConfig.pageExtension + "?" + params + AppConfig.getCommonParams(context), 0, true, false));
	}
}
