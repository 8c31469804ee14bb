/*
 * Each tap on the attached view calls toggle on the image viewer activity's controller and changes
 * nothing else.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.ImageViewerActivity;

public final class ActionClickListener
  implements View.OnClickListener
{
  private ImageViewerActivity activity;
  
  public ActionClickListener(ImageViewerActivity activity)
  {
    this.activity = activity;
  }
  
  public final void onClick(View v)
  {
    activity.controller.toggle();
  }
}
