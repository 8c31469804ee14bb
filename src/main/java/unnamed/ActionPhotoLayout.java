/*
 * A LinearLayout that inflates the action_photo layout into itself and exposes its top and bottom
 * RelativeLayouts, the photo ImageView and the attach button as public fields, so the owning view
 * can show, hide or fill them directly.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.ActionView;

/**
 * 转帖相片栏
 * 
 */
public final class ActionPhotoLayout extends LinearLayout
{
	/**
	 * 顶部
	 */
	public RelativeLayout topLayout;
	/**
	 * 底部
	 */
	public RelativeLayout bottomLayout;
	/**
	 * 相片
	 */
	public ImageView photo;
	/**
	 * 添加相片按钮
	 */
	public Button attachButton;

	/**
	 * 构造方法
	 * 
	 * @param actionView ActionView
	 * @param context Context
	 */
	public ActionPhotoLayout(ActionView actionView, Context context)
	{
		super(context);

		// Inflating into this must happen before the four lookups, because findViewById searches
		// only the children just attached; an id absent from the layout leaves its field null.
		inflate(context, R.layout.action_photo, this);
		this.topLayout = (RelativeLayout) findViewById(R.id.actionviewPhotoTopLayout);
		this.bottomLayout = (RelativeLayout) findViewById(R.id.actionviewPhotoBottomLayout);
		this.photo = (ImageView) findViewById(R.id.actionviewPhotoImg);
		this.attachButton = (Button) findViewById(R.id.actionviewPhotoAttachButton);
	}
}
