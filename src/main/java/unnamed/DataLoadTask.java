package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.TextView;

import cn.ralrotra.client3235644.MyApplication;
import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.WeShopDetailPageView;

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

	/** The item page that asked shows the count, also when its detail came first. */
	@Override
	protected final void onPostExecute(Object result) {
		TextView count = (TextView) ((Activity) context).findViewById(R.id.detail_cart_count);
		if (count != null) {
			WeShopDetailPageView.showCartCount(count);
		}
	}
}
