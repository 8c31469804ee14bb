/*
 * Plays one media address. onCreate wires the views to listener classes built with this activity,
 * creates a MediaPlayer, sets the ActionItem's sourceId as its data source and prepares it
 * asynchronously, with PreparedListener receiving the ready event. The static getters give outside
 * classes the player, the handler, the single-thread scheduler and the views. onDestroy stops the
 * scheduler before releasing the player.
 */
package cn.ralrotra.client3235644;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import unnamed.ActionItem;
import unnamed.MediaCloseClickListener;
import unnamed.MediaSeekBarListener;
import unnamed.PlayPauseClickListener;
import unnamed.PreparedListener;

/**
 * Plays a clip (the ActionItem's sourceId, an address): it starts once ready; play/pause, a seek
 * bar and the time played, refreshed each second; close leaves.
 */
public final class MediaPlayerActivity extends Activity {
	private MediaPlayer player;
	private Handler handler = new Handler();
	/**
	 * A single background thread for scheduled work, shut down in onDestroy.
	 */
	private ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
	private View loadingView;
	private TextView timeView;
	private TextView titleView;
	private SeekBar seekBar;
	private ImageButton playPauseButton;

	public static MediaPlayer getPlayer(MediaPlayerActivity activity) {
		return activity.player;
	}

	public static Handler getHandler(MediaPlayerActivity activity) {
		return activity.handler;
	}

	public static ScheduledExecutorService getScheduler(MediaPlayerActivity activity) {
		return activity.scheduler;
	}

	public static View getLoadingView(MediaPlayerActivity activity) {
		return activity.loadingView;
	}

	public static TextView getTimeView(MediaPlayerActivity activity) {
		return activity.timeView;
	}

	public static TextView getTitleView(MediaPlayerActivity activity) {
		return activity.titleView;
	}

	public static SeekBar getSeekBar(MediaPlayerActivity activity) {
		return activity.seekBar;
	}

	public static ImageButton getPlayPauseButton(MediaPlayerActivity activity) {
		return activity.playPauseButton;
	}

	/** Milliseconds as m:ss (75000: 1:15). */
	public static String formatTime(int millis) {
		// Truncates to whole seconds: 65999 gives 65, shown as 1:05 with the padding zero. Minutes
		// are not wrapped into hours, so one hour shows as 60:00.
		int seconds = millis / 1000;
		return seconds / 60 + ":" + (seconds % 60 < 10 ? "0" : "") + seconds % 60;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.instance.addActivity(this);
		setContentView(R.layout.media_player);
		loadingView = findViewById(R.id.media_loading);
		timeView = (TextView) findViewById(R.id.media_time);
		titleView = (TextView) findViewById(R.id.media_title);
		seekBar = (SeekBar) findViewById(R.id.media_seek);
		playPauseButton = (ImageButton) findViewById(R.id.media_play);
		seekBar.setOnSeekBarChangeListener(new MediaSeekBarListener(this));
		playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
		findViewById(R.id.media_close).setOnClickListener(new MediaCloseClickListener(this));

		ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		player = new MediaPlayer();
		player.setOnPreparedListener(new PreparedListener(this));
		// Any exception from setDataSource or prepareAsync is caught, and its message is shown in
		// the title. prepareAsync returns at once; the player is ready only when PreparedListener
		// is called.
		try {
			player.setDataSource(item.sourceId);
			player.prepareAsync();
		} catch (Exception e) {
			titleView.setText(getString(R.string.load_failed) + ": " + e.getMessage());
		}
	}

	@Override
	protected void onDestroy() {
		// shutdownNow interrupts a running task and drops queued ones before the player is
		// released.
		scheduler.shutdownNow();
		player.release();
		super.onDestroy();
	}
}
