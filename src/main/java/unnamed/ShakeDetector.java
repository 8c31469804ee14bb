/*
 * Listens to the accelerometer between start and stop. A reading whose magnitude is over twice
 * Earth's gravity counts as a shake and runs the task on a new thread.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/** Feels the phone shaken (over twice gravity, once a second at most) and starts a task on a thread of its own. */
public final class ShakeDetector implements SensorEventListener {
	private SensorManager manager;
	private Runnable task;
	/**
	 * The elapsed-realtime millis of the last accepted shake. It stays 0 until the first one, so
	 * the first strong reading always counts.
	 */
	private long lastShake;

	public ShakeDetector(Context context, Runnable task) {
		this.manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		this.task = task;
	}

	public void start() {
		Sensor sensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// A device with no accelerometer gets no listener and never reports a shake.
		if (sensor != null) {
			manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
		}
	}

	public void stop() {
		manager.unregisterListener(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		long now = SystemClock.elapsedRealtime();
		// At rest the magnitude is about 9.8, below the threshold of about 19.6. A strong reading
		// within 1000 ms of the last shake is ignored.
		if (Math.sqrt(x * x + y * y + z * z) > 2 * SensorManager.GRAVITY_EARTH && (lastShake == 0 || now - lastShake > 1000)) {
			lastShake = now;
			new Thread(task).start();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
