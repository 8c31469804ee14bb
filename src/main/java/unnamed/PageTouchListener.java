package unnamed;

import android.view.MotionEvent;

import cn.ralrotra.client3235644.view.WeShopDetailPageView;

public final class PageTouchListener implements TouchEventListener {

    private WeShopDetailPageView view;

    public PageTouchListener(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onTouch(MotionEvent event) {
	    // Every touch refreshes the activity. The touch panel then accepts touches only when there
	    // is no album gallery or the gallery is at position 0.
	    WeShopDetailPageView.getActivity(view).handleTouch();
		
		if (WeShopDetailPageView.hasAlbumGallery(view) && WeShopDetailPageView.getAlbumGallery(view).getSelectedItemPosition() != 0) {
			WeShopDetailPageView.getActivity(view).contentLayout.setTouchable(false);
		} else {
			WeShopDetailPageView.getActivity(view).contentLayout.setTouchable(true);
		}
    }
}
