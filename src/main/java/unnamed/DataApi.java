package unnamed;

import android.content.Context;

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
}
