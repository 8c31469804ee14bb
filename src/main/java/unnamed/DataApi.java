package unnamed;

import android.content.Context;

import java.io.IOException;

/** Loads from the backend what the screens show. */
public final class DataApi {
	/** An order's logistics; params names the order (TID) and, for one parcel, the parcel. */
	public static LogisticInfo getLogistic(Context context, String params) throws IOException {
		return new LogisticInfo(HttpClient.request(context, AppConfig.getServerUrl(context, "") + "/weshop/order/WsOrderLogistic."
				+ AppConfig.pageExtension + "?" + params + AppConfig.getCommonParams(context), 0, true, false));
	}
}
