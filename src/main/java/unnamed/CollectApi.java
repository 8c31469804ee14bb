package unnamed;

import android.content.Context;
import android.os.SystemClock;

import java.io.IOException;

/** The app's own visit statistics (stat_active "2"): logs each screen's visits and their length. */
public final class CollectApi {
	private static long resumedAt;

	public static void log(String tag, String message) {
		AlertHelper.log(tag, message);
	}

	public static void resume(Context context) {
		resumedAt = SystemClock.elapsedRealtime();
		log("CollectApi", "resume " + context.getClass().getSimpleName());
	}

	public static void pause(Context context) {
		log("CollectApi", "pause " + context.getClass().getSimpleName() + " after " + (SystemClock.elapsedRealtime() - resumedAt) + " ms");
	}

	/** The detail of the user's order orderId (its TID). */
	public static OrderDetailInfo fetchOrderDetail(Context context, String orderId) throws IOException {
		return new OrderDetailInfo(HttpClient.request(context, AppConfig.getServerUrl(context, "") + "/weshop/order/WsOrderDetail."
				+ AppConfig.pageExtension + "?TID=" + orderId + AppConfig.getCommonParams(context), 0, true, false));
	}
}
