/*
 * Calls show on the image viewer's controller for each touch and returns false, leaving the event
 * for the view's own handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3235644.ImageViewerActivity;

public final class ViewerTouchListener
  implements View.OnTouchListener
{
  private ImageViewerActivity activity;
  
  public ViewerTouchListener(ImageViewerActivity activity)
  {
    this.activity = activity;
  }
  
  public final boolean onTouch(View v, MotionEvent e)
  {
    activity.controller.show();
    return false;
  }
}
