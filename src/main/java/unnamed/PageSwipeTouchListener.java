/*
 * Handles touches on a ContentShowView's page. Unless the item's showType is 1, every touch hides
 * the toolbar and shows the menu and back button. The listener records the down and move x
 * positions on the view, and lets the content layout take touches only while the page is scrolled
 * fully left and the finger moves right. It returns false, so the touched view still handles the
 * event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3235644.view.ContentShowView;

public final class PageSwipeTouchListener implements View.OnTouchListener {
    private ContentShowView view;
    private ActionItem item;

    public PageSwipeTouchListener(ContentShowView view, ActionItem item) {
        this.view = view;
        this.item = item;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        if(this.item.showType != 1) {
            this.view.toolbar.setVisibility(View.GONE);
            this.view.menu.setVisibility(View.VISIBLE);
            this.view.goback.setVisibility(View.VISIBLE);
        }

        switch(event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            this.view.x1 = event.getX();
            if(!v.hasFocus()) {
                v.requestFocus();
            }
            break;
        case MotionEvent.ACTION_UP:
            if(!v.hasFocus()) {
                v.requestFocus();
            }
            break;
        case MotionEvent.ACTION_MOVE:
            this.view.x2 = event.getX();
            if(v.getScrollX() == 0 && this.view.x1 - this.view.x2 < 0.0F) {
                this.view.context.contentLayout.setTouchable(true);
            } else {
                this.view.context.contentLayout.setTouchable(false);
            }
        }

        return false;
    }
}
