/*
 * Uses the same drag scheme as BackDragTouchListener but moves the home button along, sharing the
 * lastTouchY, moved and dragging fields kept in HtmlModeActivity. Down records Y and arms the
 * drag, moves shift the view and home button by the finger's travel, and up ends the drag.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3235644.HtmlModeActivity;

final class DragTouchListener
  implements View.OnTouchListener
{
  private HtmlModeLoadTask parent;
  
  DragTouchListener(HtmlModeLoadTask parent)
  {
    this.parent = parent;
  }
  
  public final boolean onTouch(View v, MotionEvent e)
  {
    switch (e.getAction()) {
    case MotionEvent.ACTION_DOWN:
      HtmlModeActivity.setLastTouchY(parent.owner.activity, (int)e.getRawY());
      HtmlModeActivity.setMoved(parent.owner.activity, false);
      HtmlModeActivity.setDragging(parent.owner.activity, true);
      break;
      
    case MotionEvent.ACTION_UP:
      // A tap that never moved, while the toolbar's visibility is not 0, brings the toolbar back
      // and hides the home and menu buttons; FocusTouchListener performs the reverse swap.
      if (!HtmlModeActivity.isMoved(parent.owner.activity) && HtmlModeActivity.getToolbar(parent.owner.activity).getVisibility() != 0) {
        HtmlModeActivity.getToolbar(parent.owner.activity).setVisibility(View.VISIBLE);
        HtmlModeActivity.getHomeButton(parent.owner.activity).setVisibility(View.GONE);
        HtmlModeActivity.getMenuButton(parent.owner.activity).setVisibility(View.GONE);
      } 
      HtmlModeActivity.setDragging(parent.owner.activity, false);
      break;
  case MotionEvent.ACTION_MOVE:
  {
    int deltaY = (int)e.getRawY() - HtmlModeActivity.getLastTouchY(parent.owner.activity);
    
    int home_left = HtmlModeActivity.getHomeButton(parent.owner.activity).getLeft();
    int v_left = v.getLeft();
    int v_top = v.getTop() + deltaY;
    int home_right = HtmlModeActivity.getHomeButton(parent.owner.activity).getRight();
    int v_right = v.getRight();
    int v_bottom = v.getBottom() + deltaY;
    
    // A move passes only beyond 5 px, and lastTouchY stays put until then, so short moves
    // accumulate; passing moves are clamped between 0 and the content height.
    if (HtmlModeActivity.isDragging(parent.owner.activity) && (
      
      Math.abs(v_top - v.getTop()) > 5 || Math.abs(v_bottom - v.getBottom()) > 5))
    {

  if (v_top < 0) {
    v_top = 0;
    v_bottom = 0 + v.getHeight();
  } 
  if (v_bottom > HtmlModeActivity.getContentHeight(parent.owner.activity)) {
    v_bottom = HtmlModeActivity.getContentHeight(parent.owner.activity);
    v_top = v_bottom - v.getHeight();
  } 
  
  v.layout(v_left, v_top, v_right, v_bottom);
  
  HtmlModeActivity.getHomeButton(parent.owner.activity).layout(home_left, v_top, home_right, v_bottom);
  
  HtmlModeActivity.setLastTouchY(parent.owner.activity, (int)e.getRawY());
  HtmlModeActivity.setMoved(parent.owner.activity, true);
}  }
    break;
  } 
  // Returning false leaves the event unconsumed, so other handlers on the view still receive it.
  return false;
  }
}
