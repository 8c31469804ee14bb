/*
 * On every touch, shows the image viewer's controller; for actions 0 and 1 it also gives the view
 * focus if it lacks it, and it returns false so the view still handles the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3235644.ImageViewerActivity;

public final class ViewerFocusTouchListener
  implements View.OnTouchListener
{
  private ImageViewerActivity activity;
  
  public ViewerFocusTouchListener(ImageViewerActivity activity)
  {
    this.activity = activity;
  }
  
  public final boolean onTouch(View v, MotionEvent e)
  {
    activity.controller.show();
    switch (e.getAction())
    {
    case 0: 
    case 1: 
      if (!v.hasFocus()) {
        v.requestFocus();
      }
      break;
    }
    return false;
  }
}
