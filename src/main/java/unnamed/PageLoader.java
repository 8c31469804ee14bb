package unnamed;

import android.widget.ImageView;

import cn.ralrotra.client3235644.HtmlModeActivity;
import cn.ralrotra.client3235644.R;

import java.util.concurrent.TimeUnit;

/**
 * Off the UI thread: puts the page's advert on the loading layer and waits for its icon (3 s at
 * most), then sets the page up and loads it on the UI thread.
 */
public final class PageLoader implements Runnable {
	public final HtmlModeActivity activity;

	public PageLoader(HtmlModeActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		AdvInfo adv = activity.advInfo;
		if (adv != null && adv.iconUrl.length() > 0) {
			ImageView icon = (ImageView) activity.findViewById(R.id.loading_icon);
			new IconLoadTask(activity, activity, icon, adv.actions).execute(new String[] { adv.iconUrl });
			try {
				HtmlModeActivity.getLatch().await(3, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
			}
		}
		activity.handler.post(new HtmlModeLoadTask(this));
	}
}
