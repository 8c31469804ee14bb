/*
 * Opens the full image viewer for the dialog's source id, passed as the SourceID extra, then
 * finishes the dialog activity so that back does not return to it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3235644.ImageViewDialogActivity;
import cn.ralrotra.client3235644.ImageViewerActivity;

public final class OpenViewerClickListener
  implements View.OnClickListener
{
  private ImageViewDialogActivity activity;
  
  public OpenViewerClickListener(ImageViewDialogActivity activity)
  {
    this.activity = activity;
  }
  
  public final void onClick(View v)
  {
    Intent intent = new Intent(activity, ImageViewerActivity.class);
    intent.putExtra("SourceID", ImageViewDialogActivity.getSourceId(activity));
    activity.startActivity(intent);
    
    activity.finish();
  }
}
