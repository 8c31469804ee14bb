/*
 * Runs on the list view's handler after a load that did not succeed. It shows the response status
 * on the CListFullView and then replaces the list's contents with a single row holding the status
 * message. FullViewLoadTask builds it from the failed result's status and message.
 */
package unnamed;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.CListFullView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 内容为空时更新界面
 * 
 */
final class FullViewAdapterTask implements Runnable
{

	/**
	 * FullViewLoadTask
	 */
	private FullViewLoadTask loader;

	/**
	 * ResponseStatus
	 */
	private ResponseStatus page;
	/**
	 * String
	 */
	private String text;

	/**
	 * Construct
	 * 
	 * @param loader FullViewLoadTask
	 * @param page ResponseStatus
	 * @param text String
	 */
	FullViewAdapterTask(FullViewLoadTask loader, ResponseStatus page, String text)
	{
		this.loader = loader;
		this.page = page;
		this.text = text;
	}

	@Override
	public final void run()
	{
		// The target view comes from the loader that posted this task, and its status display is
		// updated before the list is replaced.
		this.loader.fullView.showStatus(this.page);

		// A one-element list whose map is keyed by "text" feeds MessageAdapter, which binds that
		// key to the message_content view of each message_row.
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> emptydata = new HashMap<String, Object>();
		emptydata.put("text", this.text);
		list.add(emptydata);
		MessageAdapter adapter = new MessageAdapter(CListFullView.getActivity(this.loader.fullView), list, R.layout.message_row,
				new String[]
				{ "text" }, new int[]
				{ R.id.message_content });
		// Setting a new adapter drops whatever rows the list showed before, leaving only the
		// message row.
		CListFullView.getListView(this.loader.fullView).setAdapter(adapter);
	}
}
