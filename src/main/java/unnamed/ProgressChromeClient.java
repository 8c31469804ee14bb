/*
 * Forwards web load progress to the activity, scaling the WebView's 0–100 value by 100 into the
 * 0–10000 range of Activity.setProgress, so 45 becomes 4500.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client3235644.ImageViewerActivity;

public final class ProgressChromeClient
  extends WebChromeClient
{
  private ImageViewerActivity activity;
  
  public ProgressChromeClient(ImageViewerActivity activity)
  {
    this.activity = activity;
  }
  
  public final void onProgressChanged(WebView view, int newProgress)
  {
    activity.setProgress(newProgress * 100);
  }
}
