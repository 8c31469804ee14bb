package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.ContentShowView;

/**
 * Inverts the NightMode flag in the "htmlshow" preferences. It then relabels the menu item with
 * the mode a second tap would switch to, and reloads the content from page 1 on a new thread.
 */
public final class ToggleNightModeMenuListener implements MenuItem.OnMenuItemClickListener
{

    private ContentShowView view;

    public ToggleNightModeMenuListener(ContentShowView view)
    {
        this.view = view;
    }

    /**
     * 切换夜间模式/普通模式
     */
    @Override
    public final boolean onMenuItemClick(MenuItem item)
    {
        SharedPreferences shared = this.view.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        // A missing value counts as day mode, so the first tap turns night mode on.
        boolean nightMode = shared.getBoolean("NightMode", false);
        editor.putBoolean("NightMode", !nightMode);
        editor.commit();

        // nightMode still holds the old value. When night mode was just switched on, the item
        // offers day mode, and the other way round.
        if (!nightMode)
        {
            item.setTitle(this.view.context.getString(R.string.app_daymodel));
        }
        else
        {
            item.setTitle(this.view.context.getString(R.string.app_nightmodel));
        }
        // Page 1 makes the reload start a new content buffer in ContentLoadTask.
        this.view.CurrentPage = 1;
        new Thread(this.view.loadContent).start();
        return false;
    }
}
