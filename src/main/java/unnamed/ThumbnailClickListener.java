package unnamed;

import android.view.View;

final class ThumbnailClickListener implements View.OnClickListener {

	ThumbnailClickListener(DetailPictureAdapter adapter, PicItem thumb) {
		this.adapter = adapter;
		this.thumb = thumb;
	}
	
	/** A commodity page's thumbnail (ThumbnailAdapter): opens its action. */
	ThumbnailClickListener(ThumbnailAdapter detailAdapter, ThumbnailItem item) {
		this.detailAdapter = detailAdapter;
		this.item = item;
	}

	private DetailPictureAdapter adapter;
	private PicItem thumb;
	private ThumbnailAdapter detailAdapter;
	private ThumbnailItem item;
	
	@Override
    public final void onClick(View v) {
        if (item != null) {
            if (item.action != null) {
                ActionLauncher.launch(detailAdapter.activity, item.action, null);
            }
            return;
        }
        // Action 200009 gets the thumbnail's userId as its hpUid parameter.
        ActionItem action = new ActionItem();
        action.actionType = 200009;
        action.actionParam = "&hpUid=" + thumb.userId;
        ActionLauncher.launch(adapter.detailView.context, action, null);
    }
	
}
