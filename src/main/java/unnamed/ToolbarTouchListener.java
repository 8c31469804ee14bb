/*
 * Lets the user drag the content toolbar up and down, and treats a touch without a drag as the
 * back button. Down records the raw Y position and resets the flags. Move shifts the toolbar and
 * the view's menu by the finger's travel, kept between 0 and screenHeight. Up goes back through
 * history, or finishes the activity when nothing earlier is left. Returning false lets other touch
 * handling still see every event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3235644.view.ContentShowView;

public final class ToolbarTouchListener implements View.OnTouchListener
{
    private ContentShowView view;

    public ToolbarTouchListener(ContentShowView view)
    {
        this.view = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event)
    {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                // Raw Y is measured on the screen, so it does not shift as the toolbar moves under
                // the finger.
                this.view.lastTouchY = (int) event.getRawY();
                this.view.canscroll = true;
                this.view.change = false;
                break;
            case MotionEvent.ACTION_UP:
                // A tap without dragging acts as the back button
                if(!this.view.change)
                    if(this.view.historyback.size() > 1)
                        this.view.back();
                    else
                        view.context.finish();
                this.view.canscroll = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Drag the toolbar and its menu vertically, kept inside the screen
                int deltaY =  (int) event.getRawY() - this.view.lastTouchY;
                int left = v.getLeft();
                int menuLeft = this.view.menu.getLeft();
                int top = v.getTop() + deltaY;
                int right = v.getRight();
                int menuRight = this.view.menu.getRight();
                int bottom = v.getBottom() + deltaY;
                // Moves of 5 px or less are ignored and leave lastTouchY where it was, so small
                // steps add up. For example, three 2 px moves give a delta of 6 on the third and
                // then move the bar. Ignored moves also leave change false, so a slight wobble
                // still counts as a tap.
                if((Math.abs(top - v.getTop()) > 5 || Math.abs(bottom - v.getBottom()) > 5) && this.view.canscroll)
                {
                    // Pinned to the top edge. For example, a top of -12 with a height of 80
                    // becomes 0 to 80.
                    if(top < 0)
                    {
                        top = 0;
                        bottom = 0 + v.getHeight();
                    }
                    // Pinned to the bottom edge. For example, with screenHeight 1920 and a height
                    // of 80, a bottom of 1950 becomes 1840 to 1920.
                    if(bottom > this.view.screenHeight)
                    {
                        bottom = this.view.screenHeight;
                        top = bottom - v.getHeight();
                    }
                    v.layout(left, top, right, bottom);
                    // The menu keeps its own left and right but takes the toolbar's top and
                    // bottom, so the two stay level.
                    this.view.menu.layout(menuLeft, top, menuRight, bottom);
                    // The reference is reset after each applied move, so deltaY is the distance since
                    // the last move.
                    this.view.lastTouchY = (int) event.getRawY();
                    this.view.change = true;
                }
                break;
        }
        return false;
    }
}
