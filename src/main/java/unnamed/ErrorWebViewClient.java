/*
 * Reports web load errors to the image viewer activity. Each received error shows a toast with the
 * load_failed text followed by the error description. Page finish only defers to WebViewClient.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.ralrotra.client3235644.ImageViewerActivity;
import cn.ralrotra.client3235644.R;

public final class ErrorWebViewClient
  extends WebViewClient
{
  private ImageViewerActivity activity;
  
  public ErrorWebViewClient(ImageViewerActivity activity)
  {
    this.activity = activity;
  }
  
  public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
  {
    Toast.makeText(
      activity, 
      activity.getString(R.string.load_failed) + ": " + description, 
      1).show();
  }
  
  public final void onPageFinished(WebView view, String url)
  {
    super.onPageFinished(view, url);
  }
}
