/*
 * Starts the camera for a new album photo when there is room and stores the shot at a fixed file.
 * With 10 or more list entries it shakes the counter instead. When external storage is not mounted
 * it shows a dialog that ends with the storage state.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.WeShopAlbumView;

import java.io.File;
import java.io.IOException;

final class CameraClickListener implements View.OnClickListener {
	private WeShopAlbumHost owner;

	CameraClickListener(WeShopAlbumHost albumHost) {
		this.owner = albumHost;
	}

	@Override
	public final void onClick(View v) {
		// Ten entries means nine visible photos, because AlbumEditAdapter hides the last entry, so
		// the counter then reads 9/9.
		if (WeShopAlbumView.getPhotos(owner.albumView).size() < 10) {
			String state = Environment.getExternalStorageState();
			if (state.equals(Environment.MEDIA_MOUNTED)) {
				// Every capture targets the same path: <external storage>/Android/data/<package
				// name>/files/camera.jpg.
				WeShopAlbumView.setCameraPath(
						owner.albumView,
						Environment.getExternalStorageDirectory()
								.getAbsolutePath()
								+ File.separatorChar
								+ "Android/data/"
								+ WeShopAlbumView.getActivity(owner.albumView)
										.getPackageName()
								+ "/files/camera.jpg");

				File file = new File(WeShopAlbumView.getCameraPath(owner.albumView));
				try {
					if (!file.exists()) {
						file.getParentFile().mkdirs();
						file.createNewFile();
					}
				} catch (IOException e) {
					AlertHelper.logError("ZhuiDebug", "Could not create file.",
							e);
				}
				AlertHelper.logDebug("ZhuiDebug",
						WeShopAlbumView.getCameraPath(owner.albumView));
				Uri mImageCaptureUri = Uri.fromFile(file);
				Intent intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				// EXTRA_OUTPUT makes the camera app write the full image to this file rather than
				// return a thumbnail.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
				// The result arrives in the activity's onActivityResult under request code 50001,
				// which must match there.
				WeShopAlbumView.getActivity(owner.albumView).startActivityForResult(
						intent, 50001);
			} else {
				new AlertDialog.Builder(WeShopAlbumView.getActivity(owner.albumView))
						.setMessage(
								WeShopAlbumView.getActivity(owner.albumView).getString(
										R.string.sdcard_cannot_access_state)
										+ state).setCancelable(true).create()
						.show();
			}
		} else {
			WeShopAlbumView.getCountText(owner.albumView).startAnimation(
					WeShopAlbumView.getShakeAnimation(owner.albumView));
		}
	}
}
