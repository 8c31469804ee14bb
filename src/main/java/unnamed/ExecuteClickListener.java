/*
 * Starts a new ImageLoadTask for the viewer's current source id on every tap; a fresh instance is
 * needed because an AsyncTask can be executed only once.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.ImageViewerActivity;

final class ExecuteClickListener implements View.OnClickListener {
  private ItemAdapter parent;
  
  ExecuteClickListener(ItemAdapter parent) {
    this.parent = parent;
  }
  
  public final void onClick(View v) {
    ImageLoadTask loadTask = new ImageLoadTask(this.parent.activity, 
        ImageViewerActivity.getSourceId(this.parent.activity));
    loadTask.execute();
  }
}
