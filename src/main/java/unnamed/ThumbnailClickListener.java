package unnamed;

import android.view.View;

final class ThumbnailClickListener implements View.OnClickListener {

	ThumbnailClickListener(ThumbnailAdapter2 adapter, PicItem thumb) {
		this.adapter = adapter;
		this.thumb = thumb;
	}
	
	private ThumbnailAdapter2 adapter;
	private PicItem thumb;
	
	@Override
    public final void onClick(View v) {
        // Action 200009 gets the thumbnail's userId as its hpUid parameter.
        ActionItem rdnItem = new ActionItem();
        rdnItem.actionType = 200009;
        rdnItem.actionParam = "&hpUid=" + thumb.userId;
        ActionLauncher.launch(adapter.detailView.context, rdnItem, null);
    }
	
}
