/*
 * Clicking a picture tile removes its entry from the adapter, drops each matching upload from the
 * evaluation view's picture list, then refreshes the grid.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.view.WeShopEvaluationView;

/** Takes a picture off an evaluation, with its upload; with none left, the add button shows again. */
final class DeletePicClickListener implements View.OnClickListener {
	private EvaluationPicAdapter adapter;
	private int position;

	DeletePicClickListener(EvaluationPicAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		// The item is read before the removal, since afterwards position would name the next
		// picture.
		EvaluationPicItem item = adapter.getPicItem(position);
		adapter.getItems().remove(position);
		// Walks the uploads backwards so removing index i leaves the lower indices untouched; an
		// upload matches when its first picture's name equals the tile's picId, and every match is
		// removed.
		for (int i = WeShopEvaluationView.getPicList(adapter.evaluationView).size() - 1; i >= 0; i--) {
			UploadResult upload = (UploadResult) WeShopEvaluationView.getPicList(adapter.evaluationView).get(i);
			if (((PicInfo) upload.pics.get(0)).name.equals(item.picId)) {
				WeShopEvaluationView.getPicList(adapter.evaluationView).remove(i);
			}
		}
		// Only the add tile left.
		if (adapter.getCount() <= 1) {
			WeShopEvaluationView.getAddPicView(adapter.evaluationView).setVisibility(View.VISIBLE);
			WeShopEvaluationView.getPicGrid(adapter.evaluationView).setVisibility(View.GONE);
		}
		adapter.notifyDataSetChanged();
	}
}
