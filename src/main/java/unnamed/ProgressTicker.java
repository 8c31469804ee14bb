/*
 * Runs on the scheduler's thread and only posts a ProgressUpdater to the activity's handler, so
 * view changes happen on that handler's thread.
 */
package unnamed;

import cn.ralrotra.client3235644.MediaPlayerActivity;

final class ProgressTicker
  implements Runnable
{
  final PreparedListener listener;
  
  ProgressTicker(PreparedListener listener)
  {
    this.listener = listener;
  }
  
  public final void run()
  {
    MediaPlayerActivity.getHandler(listener.activity).post(
      new ProgressUpdater(this));
  }
}
