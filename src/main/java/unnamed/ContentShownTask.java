package unnamed;

import cn.ralrotra.client3235644.view.ContentShowView;

/**
 * Shows a loaded content on the UI thread: its HTML joins the page, its links' actions, original
 * page and share text take effect, and it becomes the history's newest entry.
 */
final class ContentShownTask implements Runnable {
	private ContentLoadTask loadTask;

	ContentShownTask(ContentLoadTask loadTask) {
		this.loadTask = loadTask;
	}

	@Override
	public final void run() {
		ContentShowView view = loadTask.view;
		ContentInfo info = view.contentshowInfo;
		view.webcontent.append(info.html);
		view.OrgURL = info.orgUrl;
		view.IsOrgURL = false;
		view.navigation.actions = info.actions;
		view.share.setOnClickListener(new ContentShareClickListener(view, view.ai, info.share));
		if (view.historyback.isEmpty() || !((HistoryItem) view.historyback.peek()).content) {
			view.historyback.push(new HistoryItem(view.url, true, false));
		}
		view.reloadMenu(!view.OrgURL.equals(""));
		view.loadCallback.onLoad();
		new ContentLoadDataTask(view).run();
	}
}
