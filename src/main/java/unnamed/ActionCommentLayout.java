/*
 * A LinearLayout that inflates the action_comment layout into itself and exposes its icon,
 * full-text button, text input and character counter as public fields. Other classes then drive
 * these views directly; LimitedTextWatcher, for one, updates the counter from the input's length.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.ActionView;

/**
 * 转帖评论栏
 * 
 */
public final class ActionCommentLayout extends LinearLayout
{
	/**
	 * 图标
	 */
	public ImageView icon;
	/**
	 * 全文按钮
	 */
	public Button button;
	/**
	 * 输入
	 */
	public EditText input;
	/**
	 * 输入字数
	 */
	public TextView counter;

	/**
	 * 构造方法
	 * 
	 * @param actionView ActionView
	 * @param context Context
	 */
	public ActionCommentLayout(ActionView actionView, Context context)
	{
		super(context);

		// Inflating must come first, because each findViewById below searches only the children
		// attached by this call; an id missing from the layout leaves its field null.
		inflate(context, R.layout.action_comment, this);
		this.icon = (ImageView) findViewById(R.id.actionviewCommentIcon);
		this.button = (Button) findViewById(R.id.actionviewCommentFullButton);
		this.input = (EditText) findViewById(R.id.actionviewCommentInput);
		this.counter = (TextView) findViewById(R.id.actionviewCommentCounter);
	}
}
