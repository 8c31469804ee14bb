/*
 * Starts a one-second fade of the loading layout from opaque to transparent and, in the same call,
 * sets that layout GONE.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.ralrotra.client3235644.HtmlModeActivity;

public final class FadeOutTask
  implements Runnable
{
  private HtmlModeActivity activity;
  
  public FadeOutTask(HtmlModeActivity activity)
  {
    this.activity = activity;
  }
  
  public final void run()
  {
    AlphaAnimation anim = new AlphaAnimation(1.0F, 0.0F);
    anim.setDuration(1000L);
    HtmlModeActivity.getLoadingLayout(activity).startAnimation(anim);
    HtmlModeActivity.getLoadingLayout(activity).setVisibility(View.GONE);
  }
}
