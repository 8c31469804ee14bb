/*
 * Seek bar listener that moves the player only when the user changes the bar; start and stop
 * tracking do nothing.
 */
package unnamed;

import android.widget.SeekBar;

import cn.ralrotra.client3235644.MediaPlayerActivity;

public final class MediaSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	private MediaPlayerActivity activity;

	public MediaSeekBarListener(MediaPlayerActivity activity) {
		this.activity = activity;
	}

	public final void onStopTrackingTouch(SeekBar seekBar) {
	}

	public final void onStartTrackingTouch(SeekBar seekBar) {
	}
	
	// seeks the player to the same fraction of its duration as the bar position
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser) {
			// For example, progress 25 of max 100 on a 200000 ms track seeks to 50000 ms; the 1.0
			// factor forces floating-point division.
			MediaPlayerActivity.getPlayer(this.activity).seekTo((int)(progress * 1.0 / seekBar.getMax() * MediaPlayerActivity.getPlayer(activity).getDuration()));
			seekBar.setProgress(progress);
		}
	}
}
