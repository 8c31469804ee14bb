/*
 * Shows a long toast made of the detail_error string, a colon and the web view's error
 * description, for example "<detail_error>: host lookup failed"; DetailWebViewClient posts it
 * through the detail view's handler.
 */
package unnamed;

import android.annotation.TargetApi;
import android.widget.Toast;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.WeShopAroundDetailView;

final class DetailErrorToastRunnable implements Runnable {
	private DetailWebViewClient client;
	private String message;
	
	DetailErrorToastRunnable(DetailWebViewClient client, String message) {
		this.client = client;
		this.message = message;
	}

	@TargetApi(8)
	@Override
	public void run() {
		Toast.makeText(WeShopAroundDetailView.getActivity(client.detailView),
				WeShopAroundDetailView.getActivity(client.detailView).getString(R.string.detail_error) + ": " + message, Toast.LENGTH_LONG).show();
	}
}
