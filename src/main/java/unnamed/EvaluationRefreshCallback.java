/*
 * On a load callback, reloads the evaluation view's data into its album root through
 * WeShopEvaluationView's static loadData.
 */
package unnamed;

import cn.ralrotra.client3235644.view.WeShopEvaluationView;

public final class EvaluationRefreshCallback implements LoadCallback {

	public EvaluationRefreshCallback(WeShopEvaluationView view) {
		this.view = view;
	}
	
	private WeShopEvaluationView view;
	
	@Override
	public final void onLoad() {
		WeShopEvaluationView.loadData(view, WeShopEvaluationView.getAlbumRoot(view));
	}
	
}
