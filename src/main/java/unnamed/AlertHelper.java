package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import cn.ralrotra.client3235644.R;

import java.io.IOException;
import java.net.URLEncoder;

/** Logging and alert dialogs. */
public final class AlertHelper {
	public static void log(String tag, String message) {
		Log.i(tag, message);
	}

	public static void logDebug(String tag, String message) {
		Log.d(tag, message);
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
