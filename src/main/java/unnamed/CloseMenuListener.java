/*
 * Closes the activity's options menu when a menu item is tapped, and returns false so the click is
 * not consumed here.
 */
package unnamed;

import android.view.MenuItem;

import cn.ralrotra.client3235644.view.ContentShowView;

public final class CloseMenuListener implements MenuItem.OnMenuItemClickListener
{
    private ContentShowView view;

    public CloseMenuListener(ContentShowView view)
    {
        this.view = view;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem)
    {
        this.view.context.closeOptionsMenu();
        return false;
    }
}
