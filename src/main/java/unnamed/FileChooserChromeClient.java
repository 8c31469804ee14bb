/*
 * Extends the app's chrome client to answer WebView file upload requests and JavaScript alerts for
 * HtmlModeActivity. Each openFileChooser overload stores the WebView's ValueCallback on the
 * activity and starts a system chooser with request code 1, so all three share one stored callback
 * slot.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client3235644.HtmlModeActivity;
import cn.ralrotra.client3235644.MyWebChromeClient;
import cn.ralrotra.client3235644.R;

final class FileChooserChromeClient
  extends MyWebChromeClient
{
  private HtmlModeLoadTask parent;
  
  FileChooserChromeClient(HtmlModeLoadTask parent, WebChromeClient client)
  {
    super(client);
    this.parent = parent;
  }
  
  public final void openFileChooser(ValueCallback uploadFile, String acceptType, String capture)
  {
    // The two- and three-argument forms ignore acceptType and capture, ask only for images, and
    // overwrite any callback already stored.
    HtmlModeActivity.setUploadCallback(parent.owner.activity, uploadFile);
    
    Intent i = new Intent("android.intent.action.GET_CONTENT");
    i.addCategory("android.intent.category.OPENABLE");
    i.setType("image/*");
    
    parent.owner.activity.startActivityForResult(
      Intent.createChooser(i, parent.owner.activity.getString(R.string.choose_file)), 1);
  }

  public final void openFileChooser(ValueCallback uploadFile, String acceptType)
  {
    HtmlModeActivity.setUploadCallback(parent.owner.activity, uploadFile);
    
    Intent i = new Intent("android.intent.action.GET_CONTENT");
    i.addCategory("android.intent.category.OPENABLE");
    i.setType("image/*");
    
    parent.owner.activity.startActivityForResult(
      Intent.createChooser(i, parent.owner.activity.getString(R.string.choose_file)), 1);
  }
  
  public final void openFileChooser(ValueCallback uploadFile) {
    // Only this one-argument form refuses to start while a callback is already stored, and it
    // accepts any MIME type with a different chooser title.
    if (HtmlModeActivity.getUploadCallback(parent.owner.activity) != null)
      return;
    HtmlModeActivity.setUploadCallback(parent.owner.activity, uploadFile);
    
    Intent i = new Intent("android.intent.action.GET_CONTENT");
    i.addCategory("android.intent.category.OPENABLE");
    i.setType("*/*");
    parent.owner.activity.startActivityForResult(
      Intent.createChooser(i, parent.owner.activity.getString(R.string.file_browser)), 1);
  }
  
  // javascript alert指令
  public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
    // The dialog uses the app_exit title, can't be cancelled with back, and has warning_exit as
    // its only button; result.cancel() runs at once, so the script goes on without waiting, and
    // returning true keeps the WebView from showing its own alert.
    AlertDialog.Builder builder = new AlertDialog.Builder(parent.owner.activity)
      .setTitle(R.string.app_exit)
      .setMessage(message)
      .setNegativeButton(R.string.warning_exit, new JsAlertDismissListener(this));

    builder.setCancelable(false);
    
    builder.create();
    builder.show();
    
    result.cancel();
    return true;
  }
}
