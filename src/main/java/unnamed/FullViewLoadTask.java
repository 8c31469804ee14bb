/*
 * Background job that loads one page of list data for a CListFullView and hands the outcome to the
 * UI thread. It marks the view as loading, fetches through AlertHelper.loadList using the view's
 * request item, current page and inner item, and stores the result on the view. A successful
 * status posts the normal update, any other status posts a FullViewAdapterTask with the status
 * message, and an exception posts a FullViewErrorTask.
 */
package unnamed;

import cn.ralrotra.client3235644.view.CListFullView;

/**
 * 加载数据
 * 
 */
public final class FullViewLoadTask implements Runnable
{
	/**
	 * FullView
	 */
	final CListFullView fullView;

	/**
	 * 构造方法
	 * 
	 * @param fullview CListFullView
	 */
	public FullViewLoadTask(CListFullView fullview)
	{
		this.fullView = fullview;
	}

	@Override
	public final void run()
	{
		// The flag is set before the fetch, so the scroll listener, which checks isLoading, does
		// not start a second load while this one runs.
		CListFullView.setLoading(this.fullView, true);
		try
		{
			CListFullView.setResult(this.fullView, AlertHelper.loadList(CListFullView.getActivity(this.fullView), CListFullView.getRequestItem(this.fullView), "", CListFullView.getCurrentPage(this.fullView), 0,
					CListFullView.getInnerItem(this.fullView)));
			CListFullView.setFirstLoad(this.fullView, false);

			if (CListFullView.getResult(this.fullView).status.success)
			{
				CListFullView.postUpdate(this.fullView);
			}
			else
			// 为空或其他错误，均显示空页面
			{
				ResponseStatus status = CListFullView.getResult(this.fullView).status;
				String text = CListFullView.getResult(this.fullView).status.message;
				CListFullView.getHandler(this.fullView).post(new FullViewAdapterTask(this, status, text));
			}
		}
		catch (Exception e)
		{
			// On an exception, the flag is cleared here before the error task is posted. On
			// success, FullViewUpdateTask clears it after the list is updated.
			CListFullView.setLoading(this.fullView, false);
			CListFullView.getHandler(this.fullView).post(new FullViewErrorTask(this, e)); // 更新界面
		}
	}
}
