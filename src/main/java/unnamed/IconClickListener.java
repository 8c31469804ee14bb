/*
 * A tap on the loaded icon launches the first action item with a null extra argument, removes the
 * activity's pending task from its handler and hides the loading layout; with an empty list the
 * tap does nothing.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.HtmlModeActivity;

final class IconClickListener
  implements View.OnClickListener {
  private IconLoadTask task;
  
  IconClickListener(IconLoadTask task) {
    this.task = task;
  }
  
  public final void onClick(View v) {
    if (task.items.size() > 0) {

      ActionItem item = (ActionItem)task.items.get(0);
      ActionLauncher.launch(task.activity, item, null);
      task.activity.handler.removeCallbacks(HtmlModeActivity.getPendingTask(task.activity));
      HtmlModeActivity.getLoadingLayout(task.activity).setVisibility(View.GONE);
    } 
  }
}
