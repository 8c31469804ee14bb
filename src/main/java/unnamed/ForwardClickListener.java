package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.view.ContentShowView;

/**
 * Click handler that moves the content view forward by calling its forward method.
 */
public final class ForwardClickListener implements View.OnClickListener
{
    private ContentShowView view;

    public ForwardClickListener(ContentShowView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View v)
    {
        this.view.forward();
    }
}
