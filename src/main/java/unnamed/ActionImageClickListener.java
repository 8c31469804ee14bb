package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3235644.ImageViewDialogActivity;
import cn.ralrotra.client3235644.view.ActionView;

/**
 * 图片点击
 * 
 */
public final class ActionImageClickListener implements View.OnClickListener
{
	/** 源数据 */
	private ImageEntry item;
	/** ActionView */
	private ActionView actionView;

	/**
	 * Constructor
	 * 
	 * @param action ActionView
	 * @param item ImageEntry
	 */
	public ActionImageClickListener(ActionView action, ImageEntry item)
	{
		this.actionView = action;
		this.item = item;
	}

	/**
	 * Called when a view has been clicked.
	 * 
	 * @param v The view that was clicked.
	 */
	@Override
	public final void onClick(View v)
	{
		// Opens the image viewer activity. Only the entry's source id is passed, under the extra
		// key "SourceID".
		Intent iImage = new Intent(ActionView.getActivity(actionView), ImageViewDialogActivity.class);
		iImage.putExtra("SourceID", item.sourceId);
		ActionView.getActivity(actionView).startActivity(iImage);
	}
}
