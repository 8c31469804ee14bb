/*
 * Finishes the media player activity on each click of the close control.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.MediaPlayerActivity;

public final class MediaCloseClickListener implements View.OnClickListener {

	private MediaPlayerActivity activity;

	public MediaCloseClickListener(MediaPlayerActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.finish();
	}
}
