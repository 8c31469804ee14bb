/*
 * Fetches a picture off the UI thread and, once it arrives, sets it as the given view's
 * background; a failed or empty download leaves the background unchanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

/** Loads a picture and lays it under a view as its background. */
public final class LoadImageTask extends AsyncTask {
	private Context context;
	private View view;
	private String url;

	public LoadImageTask(Context context, View view, String url) {
		this.context = context;
		this.view = view;
		this.url = url;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		try {
			return HttpClient.download(context, AlertHelper.getImageUrl(context, url, 0, 0));
		} catch (Exception e) {
			// Errors are logged and turned into null, so onPostExecute skips the view.
			AlertHelper.logDebug("LoadImageTask", url + ": " + e);
			return null;
		}
	}

	@Override
	protected final void onPostExecute(Object result) {
		if (result != null) {
			view.setBackground(new BitmapDrawable(context.getResources(), (Bitmap) result));
		}
	}
}
