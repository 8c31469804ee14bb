/*
 * Shows one image on a dialog-style screen. It gets the URL for the SourceID extra from
 * CollectApi.imageUrl, sized to four fifths of the display, and asks ImageFetcher to load it into
 * the image view, passing along the scaled app icon bitmap. Any touch that reaches the activity
 * closes it, and the close button gets an OpenViewerClickListener. Analytics on resume and pause
 * follow the stat_active resource: "1" for NdAnalytics, "2" for CollectApi.
 */
package cn.ralrotra.client3235644;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.nd.analytics.NdAnalytics;

import unnamed.CollectApi;
import unnamed.OpenViewerClickListener;
import unnamed.ImageFetcher;
import unnamed.AppUtils;

public class ImageViewDialogActivity extends Activity {
	private ImageView imageView;
	private Bitmap bitmap;
	private ImageFetcher imageFetcher;
	private String sourceId;
	private ImageButton closeButton;
	private int width, height;

	public static String getSourceId(ImageViewDialogActivity activity) {
		return activity.sourceId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.instance.addActivity(this);
		
		if (getString(R.string.stat_active).equals("2"))
			CollectApi.onCreate(this);

		setContentView(R.layout.activity_image_view_dialog);
		imageFetcher = new ImageFetcher();

		bitmap = AppUtils.scaleBitmap(AppUtils.drawableToBitmap(getResources()
				.getDrawable(R.drawable.icon)));
		sourceId = this.getIntent().getStringExtra("SourceID");
		imageView = (ImageView) this.findViewById(R.id.image);
		closeButton = (ImageButton) this.findViewById(R.id.close);

		// The integer math multiplies before it divides, so a display 1080 pixels wide gives
		// 1080*4/5 = 864.
		width = this.getWindowManager().getDefaultDisplay().getWidth() * 4 / 5;
		height = this.getWindowManager().getDefaultDisplay().getHeight() * 4 / 5;
		
		imageFetcher.loadImage(this, CollectApi.imageUrl(this, sourceId, width, height), imageView, bitmap, width, height, null, 0);

		closeButton.setOnClickListener(new OpenViewerClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (getString(R.string.stat_active).equals("1"))
			NdAnalytics.onStartSession(this);
		else if (getString(R.string.stat_active).equals("2"))
			CollectApi.resume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (getString(R.string.stat_active).equals("1"))
			NdAnalytics.onStopSession(this);
		else if (getString(R.string.stat_active).equals("2"))
			CollectApi.pause(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch event that reaches the activity finishes it, a down event included, so one
		// tap outside the child views closes the screen.
		finish();
		return super.onTouchEvent(event);
	}
}
