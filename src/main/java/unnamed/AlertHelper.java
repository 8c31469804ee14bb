package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.net.URLEncoder;

import cn.ralrotra.client3235644.R;

/** Logging and alert dialogs. */
public final class AlertHelper {
	public static void log(String tag, String message) {
		Log.i(tag, message);
	}

	public static void logDebug(String tag, String message) {
		Log.d(tag, message);
	}

	public static void logError(String tag, String message, IOException e) {
		Log.e(tag, message, e);
	}

	/** Page page (size a page) of the comments the list parameters name (e.g. "&ItemID=1&OrderID=0"). */
	public static CommentPage loadCommentList(Context context, String params, int page, int size) throws IOException {
		String url = AppConfig.getServerUrl(context, "") + "/weshop/item/WsCommentList." + AppConfig.pageExtension + "?" + params
				+ "&CurrentPage=" + page + "&PageSize=" + size + AppConfig.getCommonParams(context);
		return new CommentPage(HttpClient.request(context, url, 0, true, false));
	}

	/**
	 * Posts a comment on item itemId, or an evaluation of an order (orderParams, with pictures picIds
	 * "12,15,"); a reply names the user (replyUserId) and comment (replyCommentId) it answers.
	 */
	public static OrderResult submitComment(Context context, long itemId, String content, long replyUserId, long replyCommentId, long orderId,
			String picIds, String orderParams) throws IOException {
		String url = AppConfig.getServerUrl(context, "") + "/weshop/item/WsCommentAdd." + AppConfig.pageExtension + "?ItemID=" + itemId
				+ "&OrderID=" + orderId + "&ReplyUserID=" + replyUserId + "&ReplyCommentID=" + replyCommentId + "&Content="
				+ URLEncoder.encode(content, "UTF-8") + "&PicIds=" + URLEncoder.encode(picIds, "UTF-8") + "&" + orderParams
				+ AppConfig.getCommonParams(context);
		return new OrderResult(HttpClient.request(context, url, 0, true, true));
	}

	public static void showAlert(Context context, String title, String message, int icon) {
		new AlertDialog.Builder(context).setIcon(icon).setTitle(title).setMessage(message)
				.setPositiveButton(R.string.app_ok, null).show();
	}
}
