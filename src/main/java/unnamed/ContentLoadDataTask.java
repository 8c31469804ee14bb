/*
 * Renders the view's HTML into its web view, with an empty base URL, as UTF-8 text/html. Network
 * images are blocked before loading, so they stay off until the setting is turned back on
 * elsewhere.
 */
package unnamed;

import cn.ralrotra.client3235644.view.ContentShowView;

public final class ContentLoadDataTask implements Runnable
{
    private ContentShowView view;

    public ContentLoadDataTask(ContentShowView view)
    {
        this.view = view;
    }

    @Override
    public final void run()
    {
        String html = "";
        try
        {
            this.view.webView.getSettings().setBlockNetworkImage(true);
            AlertHelper.logDebug("ZhuiDebug", "ReadyLoadData");
            // getHtml builds the page before loading starts. The debug lines before and after
            // bracket the time it takes.
            html = this.view.getHtml();
            this.view.webView.loadDataWithBaseURL("", html, "text/html", "utf-8", "");
            AlertHelper.logDebug("ZhuiDebug", "StartLoadData");
        }
        catch (Exception e)
        {
        }
    }
}
