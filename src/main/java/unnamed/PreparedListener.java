/*
 * Reacts to the media player becoming ready by swapping the loading view for the time label and
 * starting playback. It then hands periodic progress updates to ProgressTicker and
 * ProgressUpdater.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import cn.ralrotra.client3235644.MediaPlayerActivity;

import java.util.concurrent.TimeUnit;

/** 
 * 媒体准备完成后开始播放并定时刷新进度
 * 
 */
public final class PreparedListener
  implements MediaPlayer.OnPreparedListener
{
  final MediaPlayerActivity activity;
  
  public PreparedListener(MediaPlayerActivity activity)
  {
    this.activity = activity;
  }
  
  public final void onPrepared(MediaPlayer player)
  {
    // 去掉 加载图标
    MediaPlayerActivity.getLoadingView(activity).setVisibility(View.GONE);
    // The time label appears only once the media is ready.
    MediaPlayerActivity.getTimeView(activity).setVisibility(View.VISIBLE);
    // film影片名称
    MediaPlayerActivity.getTitleView(activity).setText("film");

    // The first tick comes 1000 ms after playback starts and then every 1000 ms; each call to
    // onPrepared schedules one more ticker.
    player.start();
    // 定时器
    MediaPlayerActivity.getScheduler(activity)
      .scheduleAtFixedRate(
        new ProgressTicker(this), 1000L, 1000L, 
        TimeUnit.MILLISECONDS);
  }
}
