/*
 * Refreshes the time label and seek bar from the player, and does nothing while the player is not
 * playing.
 */
package unnamed;

import cn.ralrotra.client3235644.MediaPlayerActivity;

final class ProgressUpdater
  implements Runnable
{
  private ProgressTicker ticker;
  
  ProgressUpdater(ProgressTicker ticker)
  {
    this.ticker = ticker;
  }
  
  public final void run()
  {
    if (MediaPlayerActivity.getPlayer(ticker.listener.activity).isPlaying())
    {
      // Holding the position as a float makes f / i a float division; at 30000 of 120000 ms with a
      // seek bar max of 1000, the bar is set to 250.
      float f = MediaPlayerActivity.getPlayer(ticker.listener.activity).getCurrentPosition();
      int i = MediaPlayerActivity.getPlayer(ticker.listener.activity).getDuration();
      MediaPlayerActivity.getTimeView(ticker.listener.activity).setText(
        MediaPlayerActivity.formatTime((int)f) + " / " + 
          MediaPlayerActivity.formatTime(i));
      MediaPlayerActivity.getSeekBar(ticker.listener.activity).setProgress(
        (int)(f / i * MediaPlayerActivity.getSeekBar(ticker.listener.activity)
          .getMax()));
    }
  }
}
