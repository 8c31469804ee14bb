package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.ActionView;

/**
 * 评论输入TextWatcher
 * 
 */
public final class LimitedTextWatcher implements TextWatcher
{

	/**
	 * ActionCommentLayout
	 */
	private ActionCommentLayout commentLayout;

	/**
	 * ActionView
	 */
	private ActionView actionView;

	/**
	 * Constructor
	 * 
	 * @param action ActionView
	 * @param commentLayout ActionCommentLayout
	 */
	public LimitedTextWatcher(ActionView action, ActionCommentLayout commentLayout)
	{
		this.actionView = action;
		this.commentLayout = commentLayout;
	}

	/**
	 * This method is called to notify you that, within {@code s}, the {@code count} characters beginning at
	 * {@code start} have just replaced old text that had length {@code before}. It is an error to attempt to make
	 * changes to {@code s} from this callback.
	 * 
	 * @param s
	 *            The text before the change.
	 * @param start
	 *            The position in the text at which the to-be-replaced text originates.
	 * @param before
	 *            The number of characters being modified.
	 * @param after
	 *            number of characters that will replace the specified region.
	 */
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int after)
	{
		// Reads the length from the input field rather than from s. The counter shows the count
		// followed by a string resource.
		commentLayout.counter.setText(commentLayout.input.getText().length() + actionView.getResources().getString(R.string.action_counter));
		// Input is capped at 140 characters. Longer text is cut to the first 140 and the counter
		// turns red, since -65536 is opaque red as an ARGB int.
		if (commentLayout.input.getText().length() > 140)
		{
			// setText calls this watcher again. That nested pass sees 140 characters and sets the
			// normal color, but the red set next runs after it, so the counter ends at 140 in red.
			commentLayout.input.setText(commentLayout.input.getText().subSequence(0, 140));
			// setText puts the cursor at 0: it goes back to the end of the cut text.
			commentLayout.input.setSelection(140);
			commentLayout.counter.setTextColor(-65536);
		}
		else
		{
			commentLayout.counter.setTextColor(actionView.getResources().getColor(R.color.action_counter_text));
		}
	}

	/**
	 * This method is called to notify you that, within {@code s}, the {@code count} characters beginning at
	 * {@code start} are about to be replaced by new text with length {@code after}. It is an error to attempt to make
	 * changes to {@code s} from this callback.
	 * 
	 * @param s
	 *            The text before the change.
	 * @param start
	 *            The position in the text at which the to-be-replaced text originates.
	 * @param count
	 *            The number of characters being modified.
	 * @param after
	 *            number of characters that will replace the specified region.
	 */
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
		// 空实现
	}

	/**
	 * This method is called to notify you that the text in {@code s} has been changed.
	 * 
	 * @param s
	 *            The text after the change.
	 */
	@Override
	public final void afterTextChanged(Editable s)
	{
		if (commentLayout.input.getText().length() > 140)
		{
			commentLayout.input.getText().subSequence(0, 140);
		}
	}
}
