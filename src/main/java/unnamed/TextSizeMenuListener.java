/*
 * Opens a single-choice dialog for text size, with the size saved under "txtSize" in the
 * "htmlshow" preferences already selected. TextSizeChoiceListener receives the user's choice. The
 * shown dialog is stored in view.dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.ContentShowView;

/**
 * 调整字体
 */
public final class TextSizeMenuListener implements MenuItem.OnMenuItemClickListener
{
    final ContentShowView view;

    public TextSizeMenuListener(ContentShowView view)
    {
        this.view = view;
    }

    /**
     * 调整字体。先确实当前大小，选中当前大小选项，显示选项对话框
     */
    @Override
    public final boolean onMenuItemClick(MenuItem item)
    {
        SharedPreferences shared = view.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
        // The stored value is a style resource id, with small text as the default. Small maps to
        // item 0, medium to item 1, and any other value to item 2, the big size.
        int txtSize = shared.getInt("txtSize", android.R.style.TextAppearance_Small);
        int i = 0;

        if (txtSize == android.R.style.TextAppearance_Small)
            i = 0;
        else if (txtSize == android.R.style.TextAppearance_Medium)
            i = 1;
        else
            i = 2;
        view.dialog = new AlertDialog.Builder(view.context)
                .setIcon(R.drawable.icon_askquestion)
                .setTitle(R.string.menu_textsize)
                .setSingleChoiceItems(new CharSequence[]{view.context.getString(R.string.textsize_small),
                        view.context.getString(R.string.textsize_normal), view.context.getString(R.string.textsize_big)}, i, new TextSizeChoiceListener(this)).show();
        // Returning false leaves the menu item's normal handling to run as well.
        return false;
    }
}
