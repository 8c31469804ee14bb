package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;

import cn.ralrotra.client3235644.AlbumActivity;

import java.io.IOException;

/**
 * The app's own visit statistics (stat_active "2"): logs each screen's visits and their length.
 * Also the social loads (the friends' news, the user's own info), the favorites' calls, and the
 * album screen's touches: a tap (not a swipe) closes it.
 */
public final class CollectApi implements TouchEventListener {
	private static long resumedAt;
	private AlbumActivity album;

	public CollectApi(AlbumActivity album) {
		this.album = album;
	}

	public void onTouch(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			AlbumActivity.setDownX(album, event.getX());
			AlbumActivity.setDownY(album, event.getY());
		} else if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(event.getX() - AlbumActivity.getDownX(album)) < 10
				&& Math.abs(event.getY() - AlbumActivity.getDownY(album)) < 10) {
			album.finish();
		}
	}

	/** Adds to or removes from the favorites, as a favorite action's parameters say. */
	public static CollectResponse fetch(Context context, String params) throws IOException {
		return new CollectResponse(AlertHelper.request(context, "/weshop/user/WsCollect", params));
	}

	/** Follows user userId (the favorites' call, for a user): the answer says since when. */
	public static CollectResponse fetchCollect(Context context, String userId) throws IOException {
		return fetch(context, "hpUid=" + userId);
	}

	public static void log(String tag, String message) {
		AlertHelper.log(tag, message);
	}

	public static void onCreate(Context context) {
		log("CollectApi", "create " + context.getClass().getSimpleName());
	}

	/** The address of picture sourceId from the backend, for width x height (0: as stored). */
	public static String imageUrl(Context context, String sourceId, int width, int height) {
		return AppConfig.getServerUrl(context, "") + "/utility/Image.png?SourceID=" + Uri.encode(sourceId) + "&Width=" + width + "&Height=" + height;
	}

	public static void resume(Context context) {
		resumedAt = SystemClock.elapsedRealtime();
		log("CollectApi", "resume " + context.getClass().getSimpleName());
	}

	/** Page pageIndex of the news of those the logged-in user follows, pageSize a page. */
	public static DynamicPage getFriendDynamics(Context context, int pageIndex, int pageSize) throws Exception {
		return new DynamicPage(AlertHelper.request(context, "/weshop/user/WsFriendDynamic", "CurrentPage=" + pageIndex + "&PageSize=" + pageSize));
	}

	/** The logged-in user's own info. */
	public static UserInfo fetchUserInfo(Context context) throws Exception {
		JsonNode root = AlertHelper.request(context, "/weshop/user/WsUserInfo", "");
		return new UserInfo(root, root.getField("User"));
	}

	public static void pause(Context context) {
		log("CollectApi", "pause " + context.getClass().getSimpleName() + " after " + (SystemClock.elapsedRealtime() - resumedAt) + " ms");
	}

	/** The detail of the user's order orderId (its TID). */
	public static OrderDetailInfo fetchOrderDetail(Context context, String orderId) throws IOException {
		return new OrderDetailInfo(AlertHelper.request(context, "/weshop/order/WsOrderDetail", "TID=" + orderId));
	}
}
