/*
 * Opens the content's original URL with an app that handles a VIEW intent for it. When OrgURL is
 * null nothing happens. It returns false so the click is not consumed here.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import cn.ralrotra.client3235644.view.ContentShowView;

/**
 * 用默认浏览器中打开
 */
public final class OpenInBrowserMenuListener implements MenuItem.OnMenuItemClickListener
{
    private ContentShowView view;

    public OpenInBrowserMenuListener(ContentShowView view)
    {
        this.view = view;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item)
    {
        if (view.OrgURL != null)
        {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(view.OrgURL));
            view.context.startActivity(intent);
        }
        return false;
    }
}
