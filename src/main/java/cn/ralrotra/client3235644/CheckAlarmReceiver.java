/*
 * Runs on each alarm broadcast that CheckNewService schedules and decides whether to start an
 * AlarmCheckTask. It needs four things in order: background notifications on, an AppID extra equal
 * to this package name, a usable network, and the current hour inside the stored start–end window.
 * When a check fails, the receiver only logs or returns; the repeating alarm still fires later.
 */
package cn.ralrotra.client3235644;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.CollectApi;
import unnamed.AlarmCheckTask;

@SuppressWarnings("deprecation")
public class CheckAlarmReceiver extends BroadcastReceiver {
	public NotificationManager notificationManager; 
	public static int retryCount = 0;
	private Context context;

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		CollectApi.log("CheckNewService", "CheckAlarmReceiver:onReceive");
		
		notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

		SharedPreferences preferences = context.getSharedPreferences("cn.ralrotra.client3235644_preferences", Context.MODE_PRIVATE);

		if (preferences.getBoolean("bgnotification", context.getString(R.string.bgnotification).equals("1"))) {
			// When the intent has no extras, getString throws on the null bundle, and the catch
			// turns that into a quiet return.
			try {
				Bundle extras = intent.getExtras();
				String appId = extras.getString("AppID");
				if (appId == null) { CollectApi.log("CheckNewService", "CheckAlarmReceiver:Extras:AppID:null"); return; }
				if ((appId != null) && (!appId.equals("cn.ralrotra.client3235644"))) {CollectApi.log("CheckNewService", "CheckAlarmReceiver:Extras:AppID:" + appId); return;}
			} catch (Exception e) {
				return;
			}

			int starttime = Integer.parseInt(preferences.getString("starttime", "7"));
			int endtime = Integer.parseInt(preferences.getString("endtime", "20"));
			CollectApi.log("CheckNewService", "starttime:" + starttime + ",endtime" + endtime);
			SimpleDateFormat simpledateformat = new SimpleDateFormat("HH");
			Date date = new Date();
			int currentHour = Integer.parseInt(simpledateformat.format(date));

			boolean isConnected;
			ConnectivityManager connectivityManager = (ConnectivityManager)this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
			TelephonyManager telephonyManager = (TelephonyManager)this.context.getSystemService(Context.TELEPHONY_SERVICE);
			NetworkInfo info = connectivityManager.getActiveNetworkInfo();
			// No active network, or background data turned off, counts as disconnected.
			if ((info != null) && (connectivityManager.getBackgroundDataSetting())) {
				int type = info.getType();
				int subType = info.getSubtype();
				// Wi-Fi counts when it is connected. Mobile counts only when its subtype is above
				// 0 and the phone isn't roaming. Any other network type counts as offline.
				if (type == ConnectivityManager.TYPE_WIFI) isConnected = info.isConnected();
				else if (type == ConnectivityManager.TYPE_MOBILE) {
					if ((subType <= 0) || (telephonyManager.isNetworkRoaming())) isConnected = false;
					else isConnected = info.isConnected();
				} else {
					isConnected = false;
				}
			} else {
				isConnected = false;
			}
			if (!isConnected) { CollectApi.log("CheckNewService", "Network not connect"); } else {
			if (!((currentHour >= starttime) && (currentHour <= endtime))) { CollectApi.log("CheckNewService", "Time error"); }
			else new AlarmCheckTask(this, context).start();
			}
		}
	}
}
