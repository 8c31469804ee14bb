package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3235644.view.ActionView;

/**
 * 选项ListDialog点击事件
 * 
 */
public final class ActionDialogClickListener implements DialogInterface.OnClickListener
{
	/**
	 * ActionView
	 */
	private ActionView actionView;
	/**
	 * ResponseStatus
	 */
	private ResponseStatus pageInfo;
	/**
	 * CharSequence[]
	 */
	private CharSequence[] options;

	/**
	 * Constructor
	 * 
	 * @param actionView ActionView
	 * @param pageInfo ResponseStatus
	 * @param options CharSequence[]
	 */
	public ActionDialogClickListener(ActionView actionView, ResponseStatus pageInfo, CharSequence[] options)
	{
		this.actionView = actionView;
		this.pageInfo = pageInfo;
		this.options = options;
	}

	/**
	 * This method will be invoked when a button in the dialog is clicked.
	 * 
	 * @param dialog The dialog that received the click.
	 * @param which The button that was clicked (e.g. {@link DialogInterface#BUTTON1}) or the position of the item
	 *            clicked.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// Option order is one entry per page action, then refresh unless noRefresh is set, and the
		// last option closes the activity. Example: with 3 actions and refresh, index 3 refreshes
		// and index 4 finishes.
		if (which < pageInfo.actions.size())
		{
			ActionLauncher.launch(ActionView.getActivity(actionView), (ActionItem) pageInfo.actions.get(which), null);
		}
		else if (which == pageInfo.actions.size() && !pageInfo.noRefresh)
		{
			ActionView.getProgressDialog(actionView).show();
			new Thread(ActionView.getLoadTask(actionView)).start();
		}
		else if (which == options.length - 1)
		{
			ActionView.getActivity(actionView).finish();
		}
	}
}
