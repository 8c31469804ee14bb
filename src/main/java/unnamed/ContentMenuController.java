/*
 * Stores the menu on the content view and reloads it, passing true only when OrgURL is non-empty.
 */
package unnamed;

import android.view.Menu;

import cn.ralrotra.client3235644.view.ContentShowView;

public class ContentMenuController {

    public final ContentShowView contentView;

    public ContentMenuController(ContentShowView contentView) {
        this.contentView = contentView;
    }

    public void bindMenu(Menu menu) {
        contentView.mMenu = menu;
        contentView.reloadMenu(!contentView.OrgURL.equals(""));
    }
}
