/*
 * Keeps a content view, its action item and its share info from construction, and on click starts
 * ShareActivity from the view's context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3235644.ShareActivity;
import cn.ralrotra.client3235644.view.ContentShowView;

public final class ContentShareClickListener implements View.OnClickListener
{
    private ContentShowView view;
    private ActionItem actionItem;
    private ShareInfo shareInfo;

    public ContentShareClickListener(ContentShowView view, ActionItem actionItem, ShareInfo shareInfo)
    {
        this.view = view;
        this.actionItem = actionItem;
        this.shareInfo = shareInfo;
    }

    @Override
    public final void onClick(View v)
    {
        // Opens ShareActivity with the action item under "ActionItem" and the share title under
        // "Title".
        Intent intent = new Intent(view.context, ShareActivity.class);
        // putExtra must have an overload that accepts ActionItem, so the item has to be a type an
        // Intent can carry.
        intent.putExtra("ActionItem", actionItem);
        // The title is read at click time, so a title set later on the same ShareInfo is the one
        // sent.
        intent.putExtra("Title", shareInfo.title);
        view.context.startActivity(intent);
    }
}
