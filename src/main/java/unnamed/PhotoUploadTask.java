/*
 * Uploads the picture at one grid position of the evaluation view and keeps that item's display
 * state in step. The constructor runs before execute: it hides the delete button, sets progress to
 * 0 and refreshes the grid. doInBackground reads and compresses the file, posts it to the upload
 * endpoint with the view's handler, adapter and item, and parses the reply. On success,
 * onPostExecute adds the result to the view's picture list and marks the item at 100 percent.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.view.WeShopEvaluationView;

public final class PhotoUploadTask extends AsyncTask {
	final WeShopEvaluationView evaluationView;

	/**
	 * Grid position of the item this task uploads; ResetUploadStateRunnable reads it to reach the
	 * same item.
	 */
	int position;
	private UploadResult result;

	public PhotoUploadTask(WeShopEvaluationView evaluationView,
			int position) {
		this.evaluationView = evaluationView;
		this.position = position;
		WeShopEvaluationView
				.getPicAdapter(evaluationView)
				.getPicItem(this.position).showDelete = 0;
		WeShopEvaluationView
				.getPicAdapter(evaluationView)
				.getPicItem(this.position).progress = 0;
		WeShopEvaluationView.getPicAdapter(evaluationView)
				.notifyDataSetChanged();
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return upload();
	}

	@Override
	protected final void onPostExecute(Object uploadResult) {
		// A failed upload has no result: its picture stays as ResetUploadStateRunnable left it.
		if (uploadResult == null) {
			return;
		}
		// The result joins the picture list only after a successful upload. Setting progress to
		// 100 then makes the adapter hide the percentage and mask.
		WeShopEvaluationView.getPicList(this.evaluationView).add(
				(UploadResult) uploadResult);
		WeShopEvaluationView.getPicAdapter(this.evaluationView)
				.getPicItem(this.position).progress = 100;
		WeShopEvaluationView.getPicAdapter(this.evaluationView)
				.notifyDataSetChanged();
	}

	private UploadResult upload() {
		try {
			byte[] data = null;
			// Only a type 1 item is read from its file path and compressed. For any other type,
			// data stays null when the UploadFile is built.
			if (WeShopEvaluationView.getPicAdapter(this.evaluationView)
					.getPicItem(this.position).type == 1) {
				Bitmap bitmap = BitmapFactory.decodeFile(WeShopEvaluationView
						.getPicPath(
								this.evaluationView,
								WeShopEvaluationView
										.getPicAdapter(this.evaluationView)
										.getPicItem(this.position).picId));
				data = ImageUtils.compressBitmap(bitmap, false);
			}
			UploadFile uploadFile = new UploadFile("Camera.jpg", data,
					WeShopEvaluationView.getPicAdapter(this.evaluationView)
							.getPicItem(this.position).picId + "", "image/jpeg");
			BaseActivity activity = WeShopEvaluationView
					.getActivity(this.evaluationView);
			UploadFile[] requestEntities = { uploadFile };
			Handler handler = WeShopEvaluationView
					.getHandler(this.evaluationView);
			EvaluationPicAdapter adapter = WeShopEvaluationView
					.getPicAdapter(this.evaluationView);
			EvaluationPicItem item = WeShopEvaluationView.getPicAdapter(
					this.evaluationView).getPicItem(this.position);
			String url = (AppConfig.getServerUrl(activity, "") + "/api/PicUpload." + AppConfig.pageExtension);
			String params = "itemId=0&picType=2"
					+ AppConfig.getCommonParams(activity);
			String response = HttpClient.upload(activity, url, params,
					requestEntities, handler, adapter, item);
			this.result = new UploadResult(response);
		} catch (Exception e) {
			e.printStackTrace();
			// The reset is posted through the handler because upload runs inside doInBackground,
			// on a background thread.
			WeShopEvaluationView.getHandler(this.evaluationView).post(
					new ResetUploadStateRunnable(this));
		}
		return result;
	}
}
