/*
 * Opens the picture selector from the add tile of the evaluation picture grid. A tap builds an
 * intent for BaseActivity that carries an action of type 200007, the first cover entry and the
 * pictures already chosen. It starts the intent for a result with request code 60234, so the reply
 * comes back to the evaluation view's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.view.WeShopEvaluationView;

import java.io.Serializable;

final class AddPhotoClickListener implements View.OnClickListener {

	private EvaluationPicAdapter adapter;

	AddPhotoClickListener(EvaluationPicAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		Intent launchPhotoSelectorIntent = new Intent(
				WeShopEvaluationView.getActivity(this.adapter.evaluationView),
				BaseActivity.class);
		ActionItem photoSelectorAction = new ActionItem();
		photoSelectorAction.actionType = 200007;
		// The cover list needs at least one entry, because get(0) throws on an empty list.
		launchPhotoSelectorIntent.putExtra("CoverInfo",
				(Serializable) WeShopEvaluationView.getCoverList(this.adapter.evaluationView)
						.get(0));
		launchPhotoSelectorIntent.putExtra("ActionItem", photoSelectorAction);
		launchPhotoSelectorIntent.putParcelableArrayListExtra("SelectedPics",
				WeShopEvaluationView
						.getSelectedPics(this.adapter.evaluationView));
		WeShopEvaluationView.getActivity(this.adapter.evaluationView)
				.startActivityForResult(launchPhotoSelectorIntent, 60234);

	}
}
