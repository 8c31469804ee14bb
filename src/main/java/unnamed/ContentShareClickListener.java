package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3235644.ShareActivity;
import cn.ralrotra.client3235644.view.ContentShowView;

public final class ContentShareClickListener implements View.OnClickListener
{
    private ContentShowView view;
    private ActionItem info;
    private ShareInfo title;

    public ContentShareClickListener(ContentShowView view, ActionItem info, ShareInfo shareInfo)
    {
        this.view = view;
        this.info = info;
        this.title = shareInfo;
    }

    @Override
    public final void onClick(View v)
    {
        // Opens ShareActivity with the action item under "ActionItem" and the share title under
        // "Title".
        Intent intent = new Intent(view.context, ShareActivity.class);
        intent.putExtra("ActionItem", info);
        intent.putExtra("Title", title.title);
        view.context.startActivity(intent);
    }
}
