/*
 * Schedules repeating wakeup alarms that deliver CheckAlarmReceiver broadcasts tagged with this
 * package's AppID, the first at once and the rest at the stored interval. Scheduling happens only
 * if background notifications are on when the service is created, and onDestroy cancels the alarm.
 */
package cn.ralrotra.client3235644;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.SystemClock;

import unnamed.CollectApi;
import unnamed.ServiceBinder;

public class CheckNewService extends Service {
	/**
	 * Repeat interval in milliseconds, 21600000 being six hours. The field is static, so a value
	 * read from preferences stays in place as the default for later instances.
	 */
	private static long intervalMillis = 21600000L;
	private AlarmManager alarmManager = null;
	private PendingIntent pendingIntent = null;
	private final IBinder binder = new ServiceBinder(this);

	@Override
	public IBinder onBind(Intent intent) {
		CollectApi.log("CheckNewService", "service onBind");
		return binder;
	}

	@Override
	public void onCreate() {
		CollectApi.log("CheckNewService", "service create");
		SharedPreferences defaultSharedPreferences = getSharedPreferences("cn.ralrotra.client3235644_preferences",Context.MODE_PRIVATE);
		if (defaultSharedPreferences.getBoolean("bgnotification", getString(R.string.bgnotification).equals("1"))) {
			CollectApi.log("CheckNewService", "startING");
			// The "interval" preference must be a decimal string of milliseconds, or parseLong
			// throws.
			intervalMillis = Long.parseLong(defaultSharedPreferences.getString("interval", String.valueOf(intervalMillis)));
			CollectApi.log("CheckNewService", "interval:" + intervalMillis);

			Intent intent = new Intent(this, CheckAlarmReceiver.class);
			intent.putExtra("AppID", "cn.ralrotra.client3235644");
			alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			// The same request code and intent give back the same PendingIntent, so setRepeating
			// replaces an earlier alarm instead of adding a second one.
			pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), intervalMillis, pendingIntent);
		} else {
		    CollectApi.log("CheckNewService", "service:bgnotification false");
	    }
	}

	@Override
	public void onDestroy() {
		CollectApi.log("CheckNewService", "onDestroy");
		if ((alarmManager != null) && (pendingIntent != null)) {
			alarmManager.cancel(pendingIntent);
		}
		super.onDestroy();
	}
}
