package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.util.HashMap;

/** Loads images from the backend into image views, keeping each one it loaded. */
public final class ImageFetcher {
	public static final int LOCAL_FILE = 5;
	private final HashMap cache = new HashMap();

	/**
	 * Shows placeholder (when given) until the image at url arrives, scaled to width x height when
	 * both are positive. cacheKey names the image in the cache (url when empty); flags LOCAL_FILE:
	 * url is a file on this device.
	 */
	public void loadImage(Context context, String url, ImageView view, Bitmap placeholder, int width, int height, String cacheKey, int flags) {
		String key = cacheKey == null || cacheKey.equals("") ? url : cacheKey;
		view.setTag(key);
		Bitmap cached = (Bitmap) cache.get(key);
		if (cached != null) {
			view.setImageBitmap(cached);
			return;
		}
		if (placeholder != null) {
			view.setImageBitmap(placeholder);
		}
		new FetchTask(context, url, key, view, width, height, flags == LOCAL_FILE).execute();
	}

	private final class FetchTask extends AsyncTask {
		private Context context;
		private String url;
		private String key;
		private ImageView view;
		private int width;
		private int height;
		private boolean local;

		FetchTask(Context context, String url, String key, ImageView view, int width, int height, boolean local) {
			this.context = context;
			this.url = url;
			this.key = key;
			this.view = view;
			this.width = width;
			this.height = height;
			this.local = local;
		}

		@Override
		protected Object doInBackground(Object[] params) {
			try {
				Bitmap bitmap = local ? BitmapFactory.decodeFile(url) : HttpClient.download(context, url);
				if (bitmap != null && width > 0 && height > 0) {
					bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
				}
				return bitmap;
			} catch (Exception e) {
				AlertHelper.logDebug("ImageFetcher", url + ": " + e);
				return null;
			}
		}

		@Override
		protected void onPostExecute(Object result) {
			if (result != null) {
				cache.put(key, result);
				// A recycled row now showing another image keeps it.
				if (key.equals(view.getTag())) {
					view.setImageBitmap((Bitmap) result);
				}
			}
		}
	}
}
