package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import cn.ralrotra.client3235644.R;

import java.io.IOException;
import java.net.URLEncoder;

/** Logging, alert dialogs and the detail pages' loads. */
public final class AlertHelper {
	public static void log(String tag, String message) {
		Log.i(tag, message);
	}

	public static void logDebug(String tag, String message) {
		Log.d(tag, message);
	}

	/**
	 * Loads a detail page's HTML into page: its path request on the server serverPath, for the id.
	 * keyword, sort, startTime and endTime are sent only when set; pageIndex and pageSize page it.
	 */
	public static DetailResponse requestHtml(Context context, String id, String serverPath, String keyword, String request, int pageIndex,
			int sort, String startTime, String endTime, int pageSize, DetailPage page, boolean checkNetwork) throws Exception {
		String url = AppConfig.getServerUrl(context, serverPath) + request + "." + AppConfig.pageExtension + "?ID=" + URLEncoder.encode(id)
				+ "&CurrentPage=" + pageIndex + "&PageSize=" + pageSize + (keyword.equals("") ? "" : "&Keyword=" + URLEncoder.encode(keyword))
				+ (sort == 0 ? "" : "&Sort=" + sort) + (startTime.equals("") ? "" : "&StartTime=" + URLEncoder.encode(startTime))
				+ (endTime.equals("") ? "" : "&EndTime=" + URLEncoder.encode(endTime)) + AppConfig.getCommonParams(context);
		JsonNode root = HttpClient.request(context, url, 0, checkNetwork, false);
		page.title = root.getString("Title");
		page.html = root.getString("Html");
		return new DetailResponse(new ResponseStatus(root.getField("StatusInfo")), page);
	}

	/** Page pageIndex of the replies to the post weiboId. */
	public static WeiboResult loadWeiboReplies(Context context, String weiboId, int pageIndex, boolean checkNetwork) throws Exception {
		String url = AppConfig.getServerUrl(context, "") + "/weshop/weibo/WsWeiboReplies." + AppConfig.pageExtension + "?ID=" + URLEncoder.encode(weiboId)
				+ "&CurrentPage=" + pageIndex + AppConfig.getCommonParams(context);
		return new WeiboResult(HttpClient.request(context, url, 0, checkNetwork, false));
	}

	public static void showAlert(Context context, String title, String message, int icon) {
		new AlertDialog.Builder(context).setIcon(icon).setTitle(title).setMessage(message)
				.setPositiveButton(R.string.app_ok, null).show();
	}

	/** Page page (of size shops) of the shops around in district districtId (0: all), whose names hold keyword. */
	public static ShopListResponse loadShopList(Context context, int districtId, String keyword, int page, int size) throws IOException {
		String url = AppConfig.getServerUrl(context, "") + "/weshop/around/ShopList." + AppConfig.pageExtension + "?DistrictID=" + districtId
				+ "&Keyword=" + URLEncoder.encode(keyword, "UTF-8") + "&CurrentPage=" + page + "&PageSize=" + size + AppConfig.getCommonParams(context);
		return new ShopListResponse(HttpClient.request(context, url, 0, true, false), url);
	}

	/** The address of the image at url in the size width x height; "" for no image. */
	public static String getImageUrl(Context context, String url, int width, int height) {
		if (url.equals("")) {
			return url;
		}
		return url + (url.indexOf('?') < 0 ? "?" : "&") + "w=" + width + "&h=" + height;
	}
}
