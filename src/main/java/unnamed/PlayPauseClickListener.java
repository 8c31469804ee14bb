/*
 * Toggles playback from the player's own isPlaying state. A playing player is paused and its
 * button shows the play icon; otherwise playback starts and the button shows pause, so the icon
 * names what the next tap will do.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.MediaPlayerActivity;
import cn.ralrotra.client3235644.R;

public final class PlayPauseClickListener implements View.OnClickListener {
  private MediaPlayerActivity activity;
  
  public PlayPauseClickListener(MediaPlayerActivity activity) {
    this.activity = activity;
  }
  
  public final void onClick(View v) {
    if (MediaPlayerActivity.getPlayer(this.activity).isPlaying()) {
      MediaPlayerActivity.getPlayPauseButton(this.activity).setImageResource(R.drawable.play);
      MediaPlayerActivity.getPlayer(this.activity).pause();
    } else {
      MediaPlayerActivity.getPlayPauseButton(this.activity).setImageResource(R.drawable.pause);
      MediaPlayerActivity.getPlayer(this.activity).start();
    }
  }
}
