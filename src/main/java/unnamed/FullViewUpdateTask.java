/*
 * Runs on the UI thread after a successful load and merges the fetched page into a CListFullView's
 * list. In refresh mode it first empties the view's stored feed and content lists; otherwise it
 * keeps them and appends to them. Feed entries from the result take precedence, and content
 * entries are added only when the page has no feed entries. The first page gets a freshly built
 * adapter over the stored list, while later pages reuse the current adapter and notify it. The
 * task ends by calling finishLoading and then clearing the loading flag.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.view.CListFullView;

import java.util.Iterator;

/**
 * 加载完成后更新ListView
 * 
 */
public final class FullViewUpdateTask implements Runnable
{
	/**
	 * FullView
	 */
	private CListFullView fullView;

	/**
	 * Construct
	 * 
	 * @param fullView CListFullView
	 */
	public FullViewUpdateTask(CListFullView fullView)
	{
		this.fullView = fullView;
	}

	@Override
	public final void run()
	{
		// The footer shown by the scroll listener while the next page loads is hidden first.
		CListFullView.getFooterView(this.fullView).setVisibility(View.GONE);

		if (CListFullView.isRefresh(this.fullView)) // 开始从头加载
		{
			// A refresh starts from scratch, so both stored lists are emptied before the new page
			// is added.
			CListFullView.getFeedEntries(this.fullView).clear();
			CListFullView.getContentEntries(this.fullView).clear();
		}
		else
		// 加载更多数据
		{
			if (CListFullView.getFeedEntries(this.fullView).size() > 0)
			{
				// When the stored feed list ends with a FeedMoreEntry and there is only one page,
				// the current adapter is pointed at the stored list and notified before the new
				// entries are appended.
				if (CListFullView.getFeedEntries(this.fullView).get(CListFullView.getFeedEntries(this.fullView).size() - 1) instanceof FeedMoreEntry && CListFullView.getPageCount(this.fullView) == 1)
				{
					FeedListAdapter adapter = (FeedListAdapter) CListFullView.getListView(this.fullView).getAdapter();
					adapter.items = CListFullView.getFeedEntries(this.fullView);
					adapter.notifyDataSetChanged();
				}
			}
			if (CListFullView.getContentEntries(this.fullView).size() > 0)
			{
				if (CListFullView.getContentEntries(this.fullView).get(CListFullView.getContentEntries(this.fullView).size() - 1) instanceof ContentMoreEntry && CListFullView.getPageCount(this.fullView) == 1)
				{
					ContentListAdapter adapter = (ContentListAdapter) CListFullView.getListView(this.fullView).getAdapter();
					adapter.items = CListFullView.getContentEntries(this.fullView);
					adapter.notifyDataSetChanged();
				}
			}
		}

		if (CListFullView.getResult(this.fullView).feedEntries.size() > 0)
		{
			// Each fetched entry is appended to the view's stored list, which the adapter also
			// holds as its items.
			for (Iterator<FeedEntry> itr = CListFullView.getResult(this.fullView).feedEntries.iterator(); itr.hasNext();)
			{
				CListFullView.getFeedEntries(this.fullView).add(itr.next());
			}
			// Past the first page, the existing adapter is reused so rows already shown stay in
			// place; e.g. page 3 appends to the entries kept from pages 1 and 2.
			if (CListFullView.getCurrentPage(this.fullView) > 1) // 加载更多数据
			{
				try
				{
					FeedListAdapter adapter = (FeedListAdapter) CListFullView.getListView(this.fullView).getAdapter();
					adapter.items = CListFullView.getFeedEntries(this.fullView);
					adapter.notifyDataSetChanged();
				}
				catch (Exception ce)
				{
				}
			}
			else
			// 开始从头加载
			{
				// The adapter receives the stored list itself, so later pages reach it through
				// that shared list.
				CListFullView.getListView(this.fullView).setAdapter(
						new FeedListAdapter(this.fullView, CListFullView.getActivity(this.fullView), CListFullView.getRequestItem(this.fullView), CListFullView.getFeedEntries(this.fullView)));
			}
		}
		else if (CListFullView.getResult(this.fullView).contentEntries.size() > 0)
		{
			// Content entries are merged only when the result carried no feed entries, and the
			// same choice between appending and a new adapter follows.
			for (Iterator<ContentEntry> itr = CListFullView.getResult(this.fullView).contentEntries.iterator(); itr.hasNext();)
			{
				CListFullView.getContentEntries(this.fullView).add(itr.next());
			}

			if (CListFullView.getCurrentPage(this.fullView) > 1) // 加载更多数据
			{
				try
				{
					ContentListAdapter adapter = (ContentListAdapter) CListFullView.getListView(this.fullView).getAdapter();
					adapter.items = CListFullView.getContentEntries(this.fullView);
					adapter.notifyDataSetChanged();
				}
				catch (Exception ce)
				{
				}
			}
			else
			// 开始从头加载
			{
				CListFullView.getListView(this.fullView).setAdapter(
						new ContentListAdapter(this.fullView, CListFullView.getActivity(this.fullView), CListFullView.getRequestItem(this.fullView), CListFullView.getContentEntries(this.fullView)));
			}
		}

		// finishLoading runs before the flag is cleared, so isLoading stays true until the list is
		// fully updated.
		CListFullView.finishLoading(this.fullView);
		CListFullView.setLoading(this.fullView, false);
	}
}
