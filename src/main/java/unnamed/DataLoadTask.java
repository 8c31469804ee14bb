package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import cn.ralrotra.client3235644.MyApplication;

/** Loads the app-wide data the pages show: the logged-in user's cart count, once it succeeds. */
public final class DataLoadTask extends AsyncTask {
	private Context context;

	public DataLoadTask(Context context) {
		this.context = context;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		try {
			String url = AppConfig.getServerUrl(context, "") + "/weshop/order/WsShopCartCount." + AppConfig.pageExtension + "?"
					+ AppConfig.getCommonParams(context);
			CartAddResponse response = new CartAddResponse(HttpClient.get(context, url, 0, true, false));
			if (response.status.success) {
				MyApplication.cartCount = response.cartCount;
				MyApplication.dataLoaded = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
