/*
 * Handles two groups of broadcasts. The push action is "android.cn.zhui.push" followed by the
 * push_action_suffix resource, and it posts a notification for the update it carries; this happens
 * only within the stored hour window and while background notifications are on, and a tap opens
 * AlarmAlert with the same extras. Boot completion or "cn.ralrotra.push.destroy" restarts the
 * checker that the connection resource names: CheckNewService for "http", TuisongService for
 * "socket". That restart needs notifications on and a saved login; otherwise the receiver calls
 * MyApplication.instance.clearAll().
 */
package cn.ralrotra.client3235644;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Date;

import cn.ralrotra.push.TuisongService;

import unnamed.CollectApi;
import unnamed.AlarmInfo;
import unnamed.AppConfig;

@SuppressWarnings("deprecation")
public class BootReceiver extends BroadcastReceiver
{
  /**
   * Filled lazily on the first push broadcast and reused later by the same receiver instance.
   */
  private NotificationManager notificationManager;
  
  @Override
  public void onReceive(Context context, Intent intent)
  {
    CollectApi.log("TuisongService", "in BootReceivce");
    CollectApi.log("TuisongService", "android.cn.zhui.push" + context.getString(R.string.push_action_suffix));
    CollectApi.log("TuisongService", "intent.getAction() = " + intent.getAction());
    if (intent.getAction().equals("android.cn.zhui.push" + context.getString(R.string.push_action_suffix))) { 
		if (notificationManager == null) notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

		SharedPreferences defaultSharedPreferences = context.getSharedPreferences("cn.ralrotra.client3235644_preferences", Context.MODE_PRIVATE);

		// Hours are stored as strings and default to 7 and 20; a stored value that isn't numeric
		// makes parseInt throw.
		int starttime = Integer.parseInt(defaultSharedPreferences.getString("starttime", "7"));
		int endtime = Integer.parseInt(defaultSharedPreferences.getString("endtime", "20"));
		
		boolean vibrate = defaultSharedPreferences.getBoolean("vibrate", false);
		SimpleDateFormat simpledateformat = new SimpleDateFormat("HH");
		Date date = new Date();
		int currentHour = Integer.parseInt(simpledateformat.format(date));

		// Both bounds are inclusive. With 7 and 20, 20:59 still passes and 21:00 doesn't. A window
		// that crosses midnight, such as 22 to 6, never matches.
		if ((currentHour >= starttime) && (currentHour <= endtime))
			if (defaultSharedPreferences.getBoolean("bgnotification", context.getString(R.string.bgnotification).equals("1"))) {
				Bundle bundle = intent.getExtras();
				if (bundle != null) {
					AlarmInfo alarmInfo = new AlarmInfo();
					alarmInfo.scId = bundle.getInt("SCID");
					alarmInfo.softId = bundle.getInt("SoftID");
					alarmInfo.newLastId = bundle.getLong("NewLastID");
					alarmInfo.newContent = bundle.getString("NewContent");
					alarmInfo.zhuiType = bundle.getInt("ZhuiType");
					alarmInfo.zhuiId = bundle.getInt("ZhuiID");
					Notification notification = new Notification(R.drawable.logo, context.getString(R.string.push_ticker), System.currentTimeMillis());
					if (vibrate) { notification.defaults = Notification.DEFAULT_ALL; } else {notification.defaults = Notification.DEFAULT_SOUND;  }
					notification.flags |= Notification.FLAG_AUTO_CANCEL;
					Intent backintent = new Intent(context, AlarmAlert.class);
					Bundle bundle2 = new Bundle();
					bundle2.putInt("SCID", alarmInfo.scId);
					bundle2.putInt("SoftID", alarmInfo.softId);
					bundle2.putLong("NewLastID", alarmInfo.newLastId);
					bundle2.putString("NewContent", alarmInfo.newContent);
					bundle2.putInt("ZhuiType", alarmInfo.zhuiType);
					bundle2.putInt("ZhuiID", alarmInfo.zhuiId);
					backintent.putExtras(bundle2);
					backintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// The request code is newLastId cast to int, so each update gets its own
					// PendingIntent, and FLAG_UPDATE_CURRENT refreshes the extras when an id comes
					// back. The cast keeps only the low 32 bits of the long.
					PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) alarmInfo.newLastId, backintent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
					// Creating a channel whose id already exists does not make a second one, so
					// this can run for every notification.
					notificationManager.createNotificationChannel(new NotificationChannel("push", context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
					// Recovering a Builder carries over the legacy notification's icon, ticker,
					// defaults and auto-cancel flag, and the channel, texts and tap intent are
					// added on top.
					notification = Notification.Builder.recoverBuilder(context, notification).setChannelId("push").setContentTitle(context.getString(R.string.app_name)).setContentText(alarmInfo.newContent).setContentIntent(pendingIntent).build();
					// newLastId is also the notification id, so a repeated update replaces its
					// earlier notification rather than adding another.
					notificationManager.notify((int)alarmInfo.newLastId, notification);
				}
			}
	  } else
		  if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED") || intent.getAction().equals("cn.ralrotra.push.destroy")) {
		        CollectApi.log("CheckNewService", "program start");
		        SharedPreferences defaultSharedPreferences = context.getSharedPreferences("cn.ralrotra.client3235644_preferences", Context.MODE_PRIVATE);
		        SharedPreferences loginPreferences = context.getSharedPreferences("login", Context.MODE_PRIVATE);
		        if (defaultSharedPreferences.getBoolean("bgnotification", context.getString(R.string.bgnotification).equals("1"))) {
		            String loginstr = loginPreferences.getString("loginstr", "");
		            // An empty string means no stored login. A non-empty one is copied into
		            // AppConfig.loginString before either service starts.
		            if (!loginstr.equals("")) {
		              CollectApi.log("CheckNewService", "user has login");
		              AppConfig.loginString = loginstr;
		              if (context.getString(R.string.connection).equals("http")) {
		                if (!main.isServiceRunning(context, "cn.ralrotra.client3235644.CheckNewService")) {
		                  context.startService(new Intent(context, CheckNewService.class));
		                }
		              }
		              if (context.getString(R.string.connection).equals("socket")) {
		                if (!main.isServiceRunning(context, "cn.ralrotra.push.TuisongService")) {
		              context.startService(new Intent(context, TuisongService.class));
		                }
		              }
		            } else {
		              CollectApi.log("CheckNewService", "user has no login");
		              MyApplication.instance.clearAll();
		            }
		          }
		          else {
		            CollectApi.log("CheckNewService", "bgnotification is false");
		            MyApplication.instance.clearAll();
		          }
		        
	  }
  }

}
