/*
 * A LinearLayout that inflates the action_checkbox layout into itself and exposes the CheckBox
 * found there as a public field, so the owner can read or set its state directly.
 */
package unnamed;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.ActionView;

/**
 * 转帖评论CheckBox
 * 
 */
public final class ActionCheckBoxLayout extends LinearLayout
{
	/**
	 * CheckBox
	 */
	public CheckBox checkBox;

	/**
	 * 构造方法
	 * 
	 * @param actionView ActionView
	 * @param context Context
	 */
	public ActionCheckBoxLayout(ActionView actionView, Context context)
	{
		super(context);

		// With this as the root, the inflated children are attached here, so the findViewById call
		// below can find the CheckBox.
		inflate(context, R.layout.action_checkbox, this);
		checkBox = (CheckBox) findViewById(R.id.actionviewCheckbox);
	}
}
