/*
 * Fetches one page of content for the view off the UI thread and stores the result in
 * contentshowInfo. A run that finds loading already set does nothing. On success it posts
 * ContentShownTask to the view's handler. A failed status opens the view's action dialog instead.
 * An exception resets loading, dismisses the progress dialog and posts ContentErrorTask.
 */
package unnamed;

import cn.ralrotra.client3235644.view.ContentShowView;

public final class ContentLoadTask implements Runnable
{
    final ContentShowView view;

    public ContentLoadTask(ContentShowView view)
    {
        this.view = view;
    }

    @Override
    public final void run()
    {
        try
        {
            if (!this.view.loading)
            {
                AlertHelper.logDebug("ZhuiDebug", "screenwidth" + this.view.screenwidth + ":");
                this.view.loading = true;
                // Page 1 starts a new content buffer. Other pages keep the buffer from earlier
                // runs.
                if (this.view.CurrentPage == 1)
                    this.view.webcontent = new StringBuilder();
                int noOptimize = this.view.prefs.getInt("NoOptimize", 0);
                this.view.NightMode = this.view.prefs.getBoolean("NightMode", false);
                // The request is built from the current page, the NoOptimize preference, the
                // navigation id, the screen width and the refresh value. Refresh is then set to
                // "0", so the refresh value reaches only this one request.
                this.view.contentshowInfo = AlertHelper.loadContentInfo(this.view.context, this.view.ai.sourceId, this.view.ai.actionType, this.view.url, this.view.ai.actionParam, this.view.CurrentPage, noOptimize, this.view.NavID, this.view.Refresh, this.view.screenwidth, this.view.ai, this.view.Refresh == "1");
                this.view.Refresh = "0";
                this.view.progressDialog.dismiss();
                AlertHelper.logDebug("ZhuiDebug", "EndLoadingHtml");
                if (!this.view.contentshowInfo.status.success)
                {
                    this.view.progressDialog.dismiss();
                    ResponseStatus status = this.view.contentshowInfo.status;
                    this.view.showActionDialog(this.view.context, status);
                }
                else
                {
                    // Display is posted to the view's handler instead of being run here, so it
                    // happens on that handler's thread.
                    this.view.mHandler.post(new ContentShownTask(this));
                    this.view.loading = false;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            this.view.loading = false;
            this.view.progressDialog.dismiss();
            this.view.mHandler.post(new ContentErrorTask(this, e));
        }
    }
}
