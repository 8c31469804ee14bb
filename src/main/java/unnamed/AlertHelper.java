package unnamed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import cn.ralrotra.client3235644.R;

import java.io.IOException;
import java.net.URLEncoder;

/** Logging, alert dialogs, the loads of the screens and the app's link protocol. */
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

	public static void logError(String tag, String message, IOException e) {
		Log.e(tag, message, e);
	}

	/** Page page (size a page) of the comments the list parameters name (e.g. "&ItemID=1&OrderID=0"). */
	public static CommentPage loadCommentList(Context context, String params, int page, int size) throws IOException {
		return new CommentPage(request(context, "/weshop/item/WsCommentList", params + "&CurrentPage=" + page + "&PageSize=" + size));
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

	/** Page page (of size shops) of the shops around in district districtId (0: all), whose names hold keyword. */
	public static ShopListResponse loadShopList(Context context, int districtId, String keyword, int page, int size) throws IOException {
		String url = AppConfig.getServerUrl(context, "") + "/weshop/around/ShopList." + AppConfig.pageExtension + "?DistrictID=" + districtId
				+ "&Keyword=" + URLEncoder.encode(keyword, "UTF-8") + "&CurrentPage=" + page + "&PageSize=" + size + AppConfig.getCommonParams(context);
		return new ShopListResponse(HttpClient.request(context, url, 0, true, false), url);
	}

	/** An image's address on the backend (a path there or a full URL), asking for width x height; "" for no image. */
	public static String getImageUrl(Context context, String url, int width, int height) {
		if (url.equals("")) {
			return url;
		}
		String full = url.startsWith("http") ? url : AppConfig.getServerUrl(context, "") + url;
		return full + (full.indexOf('?') < 0 ? "?" : "&") + "w=" + width + "&h=" + height;
	}

	/**
	 * The entries of a failed status's dialog: its actions' titles, then Refresh (unless noRefresh),
	 * then last.
	 */
	public static CharSequence[] statusOptions(Context context, ResponseStatus status, int last) {
		int count = status.actions.size();
		CharSequence[] items = new CharSequence[count + (status.noRefresh ? 1 : 2)];
		for (int i = 0; i < count; i++) {
			items[i] = ((ActionItem) status.actions.get(i)).title;
		}
		if (!status.noRefresh) {
			items[count] = context.getString(R.string.menu_refresh);
		}
		items[items.length - 1] = context.getString(last);
		return items;
	}

	/**
	 * What a link in a web view asks for. Web pages are left to the web view (handled); action,
	 * actiongroup and reload links are answered by the caller; actionitems:N opens module N's actions
	 * here.
	 */
	public static UrlResult resolveUrl(Context context, String url) {
		UrlResult result = new UrlResult();
		int colon = url.indexOf(':');
		String scheme = colon < 0 ? "" : url.substring(0, colon).toLowerCase();
		String rest = url.substring(colon + 1);
		if (scheme.equals("http") || scheme.equals("https") || scheme.equals("about") || scheme.equals("data")) {
			result.handled = true;
			result.type = UrlType.WEB;
		} else if (scheme.equals("action") || scheme.equals("actiongroup")) {
			result.type = scheme.equals("action") ? UrlType.ACTION : UrlType.ACTIONGROUP;
			result.value = rest;
		} else if (scheme.equals("actionitems")) {
			result.type = UrlType.ACTIONITEMS;
			result.value = rest;
			ActionItem module = new ActionItem();
			module.actionType = ActionLauncher.HOME;
			module.moduleId = Integer.parseInt(rest);
			ActionLauncher.launch(context, module, null);
		} else if (scheme.equals("reload")) {
			result.type = UrlType.RELOAD;
			result.reload = true;
			Uri query = Uri.parse("reload://x?" + rest);
			result.url = query.getQueryParameter("url") == null ? "" : query.getQueryParameter("url");
			result.navId = query.getQueryParameter("navid") == null ? "" : query.getQueryParameter("navid");
		}
		return result;
	}

	/** The answer of the backend's path (without its extension) to the query and the common parameters. */
	public static JsonNode request(Context context, String path, String query) throws IOException {
		return HttpClient.request(context, AppConfig.getServerUrl(context, "") + path + "." + AppConfig.pageExtension + "?" + query
				+ AppConfig.getCommonParams(context), 0, true, false);
	}

	/** Module moduleId's page, with the action's parameters (each starting with '&'). */
	public static ModulePage loadModulePage(Context context, int moduleId, String param) throws IOException {
		return new ModulePage(request(context, "/content/ModulePage", "ModuleID=" + moduleId + param));
	}

	/**
	 * A content (contentId) of a content screen: its page, tab (navId), the original address (url),
	 * shortened or not (noOptimize 1: the full text), freshly made when refresh is "1".
	 */
	public static ContentInfo loadContentInfo(Context context, String contentId, int contentType, String url, String params, int page, int noOptimize,
			String navId, String refresh, int width, ActionItem item, boolean forceRefresh) throws IOException {
		return new ContentInfo(request(context, "/content/Content", "SourceID=" + contentId + "&Type=" + contentType + "&ActionID=" + item.actionId
				+ "&Url=" + URLEncoder.encode(url) + "&CurrentPage=" + page + "&NoOptimize=" + noOptimize + "&NavID=" + navId + "&Refresh="
				+ (forceRefresh ? "1" : refresh) + "&Width=" + width + params));
	}

	/** Page page of the list item opens (pageSize entries; 0: the backend's), narrowed to its category. */
	public static ListPage loadList(Context context, ActionItem item, String param, int page, int pageSize, FeedItem innerItem) throws IOException {
		return new ListPage(request(context, "/content/List", "SourceID=" + item.sourceId + "&ActionID=" + item.actionId + "&CategoryID="
				+ item.categoryId + "&CurrentPage=" + page + "&PageSize=" + pageSize + item.actionParam + param));
	}

	/** Removes the entry entryId from the list item opens. */
	public static ResponseStatus removeListEntry(Context context, ActionItem item, String entryId) throws IOException {
		return new ResponseStatus(request(context, "/content/ListRemove", "SourceID=" + item.sourceId + "&EntryID=" + entryId).getField("StatusInfo"));
	}

	/** What a shake found in the pool item opens: one entry and its actions. */
	public static ListPage loadShake(Context context, ActionItem item) throws IOException {
		return new ListPage(request(context, "/content/Shake", "SourceID=" + item.sourceId));
	}

	/** The form item opens (ActionView): its text, picture, check box and buttons. */
	public static JsonNode loadActionForm(Context context, ActionItem item) throws IOException {
		return request(context, "/content/ActionForm", "SourceID=" + item.sourceId + item.actionParam);
	}

	/** A commodity's detail page (item's sourceId), at its address (url) and tab (navId). */
	public static DetailData requestData(Context context, String url, int id, String param, String navId, int page, int noOptimize, String filter,
			String order, int width, ActionItem item, boolean refresh) throws IOException {
		return new DetailData(request(context, "/content/Commodity", "SourceID=" + item.sourceId + "&ActionID=" + id + "&NavID=" + navId
				+ "&Url=" + URLEncoder.encode(url) + "&Width=" + width + param));
	}

	/** A spinner with a message, shown at once. */
	public static ProgressDialog showProgress(Context context, String title, String message, boolean cancelable) {
		return ProgressDialog.show(context, title, message, true, cancelable);
	}
}
