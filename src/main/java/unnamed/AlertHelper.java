package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import java.net.URLEncoder;

import cn.ralrotra.client3235644.R;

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
}
