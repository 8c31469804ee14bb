/*
 * A tap on the attached view finishes the image viewer activity this listener was built with.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.ImageViewerActivity;

public final class CloseClickListener
  implements View.OnClickListener
{
  private ImageViewerActivity activity;
  
  public CloseClickListener(ImageViewerActivity activity)
  {
    this.activity = activity;
  }
  
  public final void onClick(View v)
  {
    activity.finish();
  }
}
