/*
 * Downloads a picture off the UI thread and writes it as a PNG into the app's external pictures
 * folder. Back on the UI thread it shows a toast with either the saved path or a failure message.
 * The result of doInBackground, a File or null, is all that onPostExecute receives.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import cn.ralrotra.client3235644.ImageViewerActivity;
import cn.ralrotra.client3235644.R;

import java.io.File;
import java.io.FileOutputStream;

/** The viewer's download: fetches the picture and saves it in the app's pictures folder. */
public final class ImageLoadTask extends AsyncTask {
	private ImageViewerActivity activity;
	private String sourceId;

	public ImageLoadTask(ImageViewerActivity activity, String sourceId) {
		this.activity = activity;
		this.sourceId = sourceId;
	}

	protected final Object doInBackground(Object[] params) {
		try {
			Bitmap bitmap = HttpClient.download(activity, CollectApi.imageUrl(activity, sourceId, 0, 0));
			if (bitmap == null) {
				return null;
			}
			// The file name is built from sourceId, so saving the same picture again overwrites
			// the earlier file.
			File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "picture_" + sourceId + ".png");
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			return file;
		} catch (Exception e) {
			AlertHelper.logDebug("ImageLoadTask", sourceId + ": " + e);
			return null;
		}
	}

	protected final void onPostExecute(Object result) {
		String message = result == null ? activity.getString(R.string.load_failed)
				: activity.getString(R.string.image_saved, ((File) result).getPath());
		Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
	}
}
