/*
 * Shows loaded module-page data in one of two modes. A non-empty html string goes to the WebView
 * with the container hidden. Otherwise the container is shown, coloured, given its background
 * image and rendered natively. Both modes end by refreshing the page view.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.view.ModulePageView;

public final class ModulePageContentRunnable implements Runnable {
	private ModulePageView view;

	public ModulePageContentRunnable(ModulePageView modulePageView) {
		this.view = modulePageView;
	}

	@Override
	public final void run() {
		if (!ModulePageView.getPageData(this.view).html.equals("")) {
			ModulePageView.getContainer(this.view).setVisibility(View.GONE);
			ModulePageView.getWebView(this.view).setVisibility(View.VISIBLE);
			// Relative links in the html resolve against the server URL from AppConfig. The
			// loading flag stays set on this path, and ModulePageWebViewClient.onPageFinished
			// clears it.
			ModulePageView.getWebView(this.view).loadDataWithBaseURL(
					AppConfig.getServerUrl(ModulePageView.getActivity(this.view),
							""), ModulePageView.getPageData(this.view).html,
					"text/html", "utf-8", "");
		} else {
			ModulePageView.getWebView(this.view).setVisibility(View.GONE);
			ModulePageView.getContainer(this.view).setVisibility(View.VISIBLE);

			// A colour of 0 leaves the container's current background as it is.
			if (ModulePageView.getPageData(this.view).backgroundColor != 0) {
				ModulePageView.getContainer(this.view).setBackgroundColor(
						ModulePageView.getPageData(this.view).backgroundColor);
			}

			if ((ModulePageView.getPageData(this.view).url != null)
					&& !ModulePageView.getPageData(this.view).url.equals("")) {
				new LoadImageTask(ModulePageView.getActivity(this.view),
						ModulePageView.getContainer(this.view),
						ModulePageView.getPageData(this.view).url).execute();
			}

			ModulePageView.getRenderer(this.view).render(
					ModulePageView.getPageData(this.view),
					ModulePageView.getActivity(this.view));
			ModulePageView.setLoading(this.view, false);
		}

		ModulePageView.refresh(this.view);
	}
}
