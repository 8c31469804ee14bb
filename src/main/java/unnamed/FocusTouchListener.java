/*
 * On every touch in full-screen mode, a toolbar whose visibility is 0 is hidden and the home and
 * menu buttons are shown, the reverse of DragTouchListener's tap. Down and up events also give the
 * view focus if it lacks it, and false is returned so the view still handles the touch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3235644.HtmlModeActivity;

final class FocusTouchListener
  implements View.OnTouchListener
{
  private HtmlModeLoadTask parent;
  
  FocusTouchListener(HtmlModeLoadTask parent)
  {
    this.parent = parent;
  }
  
  public final boolean onTouch(View v, MotionEvent e)
  {
    if (parent.owner.activity.webModeInfo.fullScreen && 
      HtmlModeActivity.getToolbar(parent.owner.activity).getVisibility() == 0) {
      HtmlModeActivity.getToolbar(parent.owner.activity).setVisibility(View.GONE);
      HtmlModeActivity.getHomeButton(parent.owner.activity).setVisibility(View.VISIBLE);
      HtmlModeActivity.getMenuButton(parent.owner.activity).setVisibility(View.VISIBLE);
    } 
    switch (e.getAction()) {
    case MotionEvent.ACTION_DOWN:
    case MotionEvent.ACTION_UP:
      if (!v.hasFocus()) {
        v.requestFocus();
      }
    }
    return false;
  }
}
