package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.view.ActionView;

/**
 * ActionItemClickListener
 * 
 */
public final class ActionItemClickListener implements View.OnClickListener
{
	/** ActionView */
	private ActionView actionView;
	/** 源数据 */
	private ActionList data;

	/**
	 * Constructor
	 * 
	 * @param actionView 控件对象
	 * @param data 源数据
	 */
	public ActionItemClickListener(ActionView actionView, ActionList data)
	{
		this.actionView = actionView;
		this.data = data;
	}

	/**
	 * Called when a view has been clicked.
	 * 
	 * @param v The view that was clicked.
	 */
	@Override
	public final void onClick(View v)
	{
		// Always opens the first action of the list, with the parameter of the view's current
		// item. The list needs at least one action.
		ActionView.openAction(actionView, ActionView.getActivity(actionView), (ActionItem) data.actions.get(0), ActionView.getCurrentItem(actionView).actionParam);
	}
}
