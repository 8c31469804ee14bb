package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.ContentShowView;

/**
 * Switches the NoOptimize preference between 0 and 1 in the "htmlshow" preferences. It then
 * relabels the menu item with the other mode and reloads the content from page 1 on a new thread.
 */
public final class ToggleOptimizeMenuListener implements MenuItem.OnMenuItemClickListener
{
    private ContentShowView view;

    public ToggleOptimizeMenuListener(ContentShowView view)
    {
        this.view = view;
    }

    /**
     * 切换优化显示/详细显示
     */
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem)
    {
        SharedPreferences shared = this.view.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        // 0表示优化，1表示详细
        int noOptimize = (1 + shared.getInt("NoOptimize", 0)) % 2;
        editor.putInt("NoOptimize", noOptimize);
        editor.commit();
        // After switching to optimized (0) the item offers full text. After switching to full (1)
        // it offers the optimized view.
        if (noOptimize == 0)
        {
            menuItem.setTitle(this.view.context.getString(R.string.app_fulltext));
        }
        else
        {
            menuItem.setTitle(this.view.context.getString(R.string.app_optimizetext));
        }
        // Starting again from page 1 discards pages built under the previous setting before the
        // reload runs.
        this.view.CurrentPage = 1;
        new Thread(this.view.loadContent).start();
        return false;
    }
}
