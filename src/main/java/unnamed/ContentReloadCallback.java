package unnamed;

import cn.ralrotra.client3235644.view.ContentShowView;

/**
 * Answers a refresh request by reloading the view's web view.
 */
public final class ContentReloadCallback implements RefreshCallback
{
    private ContentShowView view;

    public ContentReloadCallback(ContentShowView view)
    {
        this.view = view;
    }

    @Override
    public final void onRefresh()
    {
        this.view.webView.reload();
    }
}
