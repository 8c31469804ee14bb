package unnamed;

import android.os.Build;
import android.view.View;

import cn.ralrotra.client3235644.view.WeShopDetailPageView;

public final class ExpandToggleClickListener implements View.OnClickListener {

	public ExpandToggleClickListener(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}
	
	private WeShopDetailPageView detailView;
	
	@Override
	public final void onClick(View v) {
		// Ignored while a height animation runs. When folded is true, the panel is shown and
		// grown 15 per step. Otherwise it shrinks by 22 per step.
		if (!detailView.animating) {
            if (detailView.folded) {
                detailView.detailExpand.setVisibility(View.VISIBLE);
                // setRotation needs API 11, so older devices skip the arrow turn.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                	detailView.expandToggle.setRotation(180);
                }
                new HeightAnimationTask(detailView).
                		execute(Math.abs(detailView.detailExpand.getHeight()), 15);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                	detailView.expandToggle.setRotation(360);
                }
                new HeightAnimationTask(detailView).
                		execute(Math.abs(detailView.detailExpand.getHeight()), -22);
            }
        }
	}
	
}
