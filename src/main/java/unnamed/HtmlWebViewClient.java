package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.ralrotra.client3235644.HtmlModeActivity;
import cn.ralrotra.client3235644.R;

/**
 * The HTML mode's page client: once a page is in, its images load, its title is kept and the
 * loading layer fades (an advert that showed stays 3 s); a failed load says so.
 */
final class HtmlWebViewClient extends WebViewClient {
	private HtmlModeLoadTask task;

	HtmlWebViewClient(HtmlModeLoadTask task) {
		this.task = task;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		HtmlModeActivity activity = task.owner.activity;
		view.getSettings().setBlockNetworkImage(false);
		activity.title = view.getTitle() == null ? "" : view.getTitle();
		activity.titleSuffix = activity.title;
		activity.handler.postDelayed(HtmlModeActivity.getPendingTask(activity), HtmlModeActivity.isAdvertShown(activity) ? 3000 : 0);
		super.onPageFinished(view, url);
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		HtmlModeActivity activity = task.owner.activity;
		Toast.makeText(activity, activity.getString(R.string.load_failed) + ": " + description, Toast.LENGTH_LONG).show();
	}
}
