/*
 * Handles a tap on a thumbnail from either of two adapters, and the constructor used decides the
 * path. A ThumbnailAdapter item launches its own action. A DetailPictureAdapter item opens a type
 * 200009 action carrying that picture's userId.
 */
package unnamed;

import android.view.View;

final class ThumbnailClickListener implements View.OnClickListener {

	ThumbnailClickListener(DetailPictureAdapter pictureAdapter, PicItem thumb) {
		this.pictureAdapter = pictureAdapter;
		this.thumb = thumb;
	}
	
	/** A commodity page's thumbnail (ThumbnailAdapter): opens its action. */
	ThumbnailClickListener(ThumbnailAdapter thumbnailAdapter, ThumbnailItem item) {
		this.thumbnailAdapter = thumbnailAdapter;
		this.item = item;
	}

	private DetailPictureAdapter pictureAdapter;
	private PicItem thumb;
	private ThumbnailAdapter thumbnailAdapter;
	private ThumbnailItem item;
	
	@Override
    public final void onClick(View v) {
        // An item without an action does nothing and returns, rather than falling through to the
        // picture branch.
        if (item != null) {
            if (item.action != null) {
                ActionLauncher.launch(thumbnailAdapter.activity, item.action, null);
            }
            return;
        }
        ActionItem action = new ActionItem();
        action.actionType = 200009;
        action.actionParam = "&hpUid=" + thumb.userId;
        ActionLauncher.launch(pictureAdapter.detailView.context, action, null);
    }
	
}
