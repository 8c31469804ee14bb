package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.view.ContentShowView;

/**
 * Click handler for the refresh control, which passes the click to the content view's refresh
 * method.
 */
public final class RefreshClickListener implements View.OnClickListener
{
    private ContentShowView view;

    public RefreshClickListener(ContentShowView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View v)
    {
        this.view.refresh();
    }
}
