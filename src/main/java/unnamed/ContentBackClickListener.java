package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.view.ContentShowView;

public final class ContentBackClickListener implements View.OnClickListener
{
    private ContentShowView view;

    public ContentBackClickListener(ContentShowView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View v)
    {
        // More than one history entry means there is an earlier page to show. With one entry or
        // none, the activity is finished instead.
        if (view.historyback.size() > 1)
            view.back();
        else
            view.context.finish();
    }
}
