/*
 * Returns a picture to its idle state after a failed upload: progress goes back to 0, the delete
 * button shows again and the grid is redrawn. The item is found through the task's view and
 * position.
 */
package unnamed;

import cn.ralrotra.client3235644.view.WeShopEvaluationView;

final class ResetUploadStateRunnable implements Runnable {

	private PhotoUploadTask task;

	ResetUploadStateRunnable(PhotoUploadTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		WeShopEvaluationView.getPicAdapter(this.task.evaluationView)
				.getPicItem(this.task.position).progress = 0;
		WeShopEvaluationView.getPicAdapter(this.task.evaluationView)
				.getPicItem(this.task.position).showDelete = 1;
		WeShopEvaluationView.getPicAdapter(this.task.evaluationView)
				.notifyDataSetChanged();
	}
}
