/*
 * Switches the ShowImg preference between 1 and 0 in the "htmlshow" preferences. It then relabels
 * the menu item and reloads the content from page 1 on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.ContentShowView;

public final class ToggleImageMenuListener implements MenuItem.OnMenuItemClickListener
{

    private ContentShowView view;

    public ToggleImageMenuListener(ContentShowView view)
    {
        this.view = view;
    }

    /**
     * 切换图文显示/纯文显示
     */
    @Override
    public final boolean onMenuItemClick(MenuItem item)
    {
        SharedPreferences shared = this.view.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        // Adding 1 and taking the result mod 2 flips the value. The default of 1 becomes 0, and 0
        // becomes 1.
        int showImg = (1 + shared.getInt("ShowImg", 1)) % 2;
        editor.putInt("ShowImg", showImg);
        editor.commit();

        // With images now off, the item offers text with images; with images on, it offers text
        // only.
        if (showImg == 0)
        {
            item.setTitle(this.view.context.getString(R.string.app_txtandimg));
        }
        else
        {
            item.setTitle(this.view.context.getString(R.string.app_txtonly));
        }
        // Going back to page 1 makes ContentLoadTask start a new content buffer instead of adding
        // to the old one.
        this.view.CurrentPage = 1;
        new Thread(this.view.loadContent).start();
        return false;
    }
}
