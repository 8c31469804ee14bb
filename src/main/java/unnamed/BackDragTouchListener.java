/*
 * Drags a floating view vertically with the menu button beside it, and treats a touch that never
 * moved as a back gesture. The drag state sits in HtmlModeActivity. Down records the finger's Y
 * and clears the moved flag, and moves shift both views and set that flag. Up reads the flag to
 * choose between ending the drag and going back in the web view, or showing an exit dialog when no
 * history is left.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3235644.HtmlModeActivity;
import cn.ralrotra.client3235644.R;

final class BackDragTouchListener
  implements View.OnTouchListener
{
  final HtmlModeLoadTask parent;
  
  BackDragTouchListener(HtmlModeLoadTask parent) {
    this.parent = parent;
  }
  
  public final boolean onTouch(View v, MotionEvent e) {
    // Only going back in the web view marks the event as consumed.
    boolean consumed = false;
    switch (e.getAction()) {
    // lastTouchY holds the finger's last raw Y, the base for each move's delta.
    case MotionEvent.ACTION_DOWN:
      HtmlModeActivity.setLastTouchY(parent.owner.activity, (int)e.getRawY());
      HtmlModeActivity.setDragging(parent.owner.activity, true);
      HtmlModeActivity.setMoved(parent.owner.activity, false);
      break;
      
    case MotionEvent.ACTION_UP:
      if (HtmlModeActivity.isMoved(parent.owner.activity)) {
        HtmlModeActivity.setDragging(parent.owner.activity, false);
      } else if (parent.owner.activity.webView.canGoBack()) {
        parent.owner.activity.webView.goBack();
        consumed = true;
      } else {
        new AlertDialog.Builder(parent.owner.activity).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.app_exit).setMessage(R.string.not_back).setPositiveButton(R.string.confirm, new ExitDialogListener(this))
        
          .setNegativeButton(R.string.cancel, new CancelExitListener(this))
          
          .show();
      } 
      break;
  case MotionEvent.ACTION_MOVE:
  {
    // Worked example: lastTouchY 300 and a raw Y of 312 give deltaY 12, so a view spanning 100–160
    // is proposed at 112–172.
    int deltaY = (int)e.getRawY() - HtmlModeActivity.getLastTouchY(parent.owner.activity);
    
    int v_left = v.getLeft();
    int menu_left = HtmlModeActivity.getMenuButton(parent.owner.activity).getLeft();
    int v_top = v.getTop() + deltaY;
    int v_right = v.getRight();
    int menu_right = HtmlModeActivity.getMenuButton(parent.owner.activity).getRight();
    int v_bottom = v.getBottom() + deltaY;
    
    // Moves of 5 px or less are ignored and lastTouchY is not updated, so small moves add up until
    // one passes the threshold.
    if (HtmlModeActivity.isDragging(parent.owner.activity) && (
      
      Math.abs(v_top - v.getTop()) > 5 || Math.abs(v_bottom - v.getBottom()) > 5))
    {

  // Clamps the view between 0 and the content height while keeping its size; with content height
  // 800 and view height 60, a proposed bottom of 830 becomes bottom 800 and top 740.
  if (v_top < 0) {
    v_top = 0;
    v_bottom = 0 + v.getHeight();
  } 
  if (v_bottom > HtmlModeActivity.getContentHeight(parent.owner.activity)) {
    v_bottom = HtmlModeActivity.getContentHeight(parent.owner.activity);
    v_top = v_bottom - v.getHeight();
  } 
  
  v.layout(v_left, v_top, v_right, v_bottom);
  
  // The menu button takes the view's new vertical span but keeps its own left and right edges.
  HtmlModeActivity.getMenuButton(parent.owner.activity).layout(menu_left, v_top, menu_right, v_bottom);
  
  HtmlModeActivity.setLastTouchY(parent.owner.activity, (int)e.getRawY());
  HtmlModeActivity.setMoved(parent.owner.activity, true);
}  }
    break;
  } 
  return consumed;
  }
}
