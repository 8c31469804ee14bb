/*
 * Shows one picture full screen. onCreate reads the SourceID extra, turns it into an image address
 * through CollectApi.imageUrl and loads that into a zoomable web view, whose page events go to
 * ErrorWebViewClient and ProgressChromeClient. A two-item action list, an action button and a
 * close button are wired to listener classes built with this activity, and ViewerController
 * receives the panel.
 */
package cn.ralrotra.client3235644;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.ActionClickListener;
import unnamed.ActionItem;
import unnamed.CloseClickListener;
import unnamed.CollectApi;
import unnamed.ErrorWebViewClient;
import unnamed.ItemAdapter;
import unnamed.ProgressChromeClient;
import unnamed.ViewerController;
import unnamed.ViewerFocusTouchListener;
import unnamed.ViewerTouchListener;

/**
 * A picture (extra "SourceID") at full size in a web view that zooms; a touch shows its actions
 * (back to the home, download), the action button shows or hides them, close leaves.
 */
public final class ImageViewerActivity extends Activity {
	/**
	 * Built in onCreate around the viewer_panel view.
	 */
	public ViewerController controller;
	private String sourceId;

	/**
	 * Returns the SourceID read in onCreate. It is null before onCreate runs or when the extra is
	 * missing.
	 */
	public static String getSourceId(ImageViewerActivity activity) {
		return activity.sourceId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.instance.addActivity(this);
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.image_viewer);
		sourceId = getIntent().getStringExtra("SourceID");

		controller = new ViewerController(findViewById(R.id.viewer_panel));
		findViewById(R.id.viewer_panel).setOnTouchListener(new ViewerTouchListener(this));
		ArrayList actions = new ArrayList();
		// One ActionItem per menu type, in this order, with only menuType set.
		for (int type : new int[] { 100, 105 }) {
			ActionItem item = new ActionItem();
			item.menuType = type;
			actions.add(item);
		}
		((ListView) findViewById(R.id.viewer_actions)).setAdapter(new ItemAdapter(this, this, actions));
		findViewById(R.id.viewer_action).setOnClickListener(new ActionClickListener(this));
		findViewById(R.id.viewer_close).setOnClickListener(new CloseClickListener(this));

		WebView webView = (WebView) findViewById(R.id.viewer_web);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.setWebViewClient(new ErrorWebViewClient(this));
		webView.setWebChromeClient(new ProgressChromeClient(this));
		webView.setOnTouchListener(new ViewerFocusTouchListener(this));
		webView.loadUrl(CollectApi.imageUrl(this, sourceId, 0, 0));
	}
}
