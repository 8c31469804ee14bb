package unnamed;

import cn.ralrotra.client3235644.view.ContentShowView;

/**
 * When loading is signalled, passes the view's contentshowInfo to the activity for display. It
 * shows whatever info the view holds at that moment.
 */
public final class ContentStartCallback implements LoadCallback
{
    private ContentShowView view;

    public ContentStartCallback(ContentShowView view)
    {
        this.view = view;
    }

    @Override
    public final void onLoad()
    {
        this.view.context.showContentInfo(this.view.contentshowInfo);
    }
}
