/*
 * Robolectric tests for the background push paths: the check service and its repeating alarm, the
 * push broadcast, the boot receiver, the alert screen a notification opens, and the socket push
 * client. Each test gets a fresh fake Backend at the app's own server_url, a default settings file
 * whose notify hours are set to 0–23, and background data turned on. Tests change settings, login
 * state, network or backend JSON, then run a check and read the posted notifications from the
 * shadow NotificationManager. The check helper needs an alarm scheduled first, so each test that
 * calls it creates CheckNewService beforehand.
 */
package cn.ralrotra.client3235644;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import cn.ralrotra.push.TuisongService;

import host.Backend;
import host.PushServer;
import host.Screen;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.AlarmCheckTask;
import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
	/**
	 * Started anew in every setUp and stopped in tearDown, so no backend state carries over
	 * between tests.
	 */
	private Backend backend;
	private Application app;
	private SharedPreferences settings;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		backend = Backend.start(app.getString(R.string.server_url));
		// The name is the package name plus "_preferences", the file Android uses for an app's
		// default shared preferences.
		settings = app.getSharedPreferences("cn.ralrotra.client3235644_preferences", Context.MODE_PRIVATE);
		// as on every device since Android 4: background data is allowed
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setBackgroundDataSetting(true);
		// A wide notify window for every test; tests that need the current hour outside it narrow
		// it with hours().
		hours(0, 23);
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/**
	 * Stores the login both in memory and in the "login" preferences under "loginstr", so code
	 * that reads it back from storage, such as the boot path, also finds it.
	 */
	private void login() {
		AppConfig.loginString = backend.login("demo");
		app.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("loginstr", AppConfig.loginString).commit();
	}

	private void hours(int start, int end) {
		// Both hours are stored as strings, e.g. 9 becomes "9".
		settings.edit().putString("starttime", "" + start).putString("endtime", "" + end).commit();
	}

	private Notification notification(int id) {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
	}

	private List<Notification> notifications() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	private ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	}

	/** Fires the check alarm and waits until the check has ended. */
	private void check() throws Exception {
		// Requires a scheduled alarm, which only exists once CheckNewService has been created with
		// notifications on.
		alarms().fireAlarm(alarms().peekNextScheduledAlarm());
		// The check runs on an AlarmCheckTask thread, so the wait ends once no such thread is
		// alive; assertTrue fails the test if the wait gives up.
		assertTrue(Screen.waitFor(() -> {
			for (Thread thread : Thread.getAllStackTraces().keySet()) {
				if (thread instanceof AlarmCheckTask) {
					return false;
				}
			}
			return true;
		}));
		// Runs any work the check posted to the main thread, such as showing notifications, before
		// the caller counts them.
		shadowOf(app.getMainLooper()).idle();
	}

	private static String text(Notification notification) {
		// Throws NullPointerException if the notification has no text extra.
		return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
	}

	@Test
	public void startWithALoginChecksAndNotifiesWhatIsNewSinceTheLastCheck() throws Exception {
		login();
		// With notifications off, opening main starts no service; once the setting is on, it
		// starts CheckNewService.
		settings.edit().putString("interval", "3600000").putBoolean("bgnotification", false).commit();
		Robolectric.buildActivity(main.class).setup();
		assertNull(shadowOf(app).getNextStartedService());
		settings.edit().putBoolean("bgnotification", true).commit();
		Robolectric.buildActivity(main.class).setup();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(CheckNewService.class.getName(), started.getComponent().getClassName());
		Robolectric.buildService(CheckNewService.class, started).create();
		// The service's create schedules a repeating wakeup alarm whose interval comes from the
		// "interval" string, here 3600000 ms, one hour.
		ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
		assertEquals(3600000, alarm.interval);
		assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.type);

		check();
		// The backend's initial pushes yield two notifications, each posted under its push ID,
		// e.g. 101.
		assertEquals(2, notifications().size());
		Notification first = notification(101);
		assertEquals("New in the shop guide: how to buy", text(first));
		assertEquals("WeShop", first.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(app.getString(R.string.push_ticker), first.tickerText.toString());
		assertTrue((first.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		// The tap target is AlarmAlert, carrying the push ID as NewLastID and the item's ZhuiID.
		Intent target = shadowOf(first.contentIntent).getSavedIntent();
		assertEquals(AlarmAlert.class.getName(), target.getComponent().getClassName());
		assertEquals(101L, target.getLongExtra("NewLastID", 0));
		assertEquals(1, target.getIntExtra("ZhuiID", -1));

		// A second check with no newer pushes adds nothing; appending push 103 to the backend then
		// yields exactly one more, so only pushes after the last one seen are notified.
		check();
		assertEquals(2, notifications().size());
		backend.state().getJSONArray("pushes").put(new JSONObject("{ID:103,Content:'Coupons are back',ZhuiType:200011,ZhuiID:1}"));
		check();
		assertEquals(3, notifications().size());
		assertEquals("Coupons are back", text(notification(103)));
	}

	@Test
	public void checkGivesNothingWhenOffOutsideTheHoursOfflineOrLoggedOut() throws Exception {
		// With notifications off, creating the service schedules no alarm at all.
		settings.edit().putBoolean("bgnotification", false).commit();
		Robolectric.buildService(CheckNewService.class).create();
		assertNull(alarms().peekNextScheduledAlarm());

		settings.edit().putBoolean("bgnotification", true).commit();
		Robolectric.buildService(CheckNewService.class).create();
		// Logged out: the check posts nothing and leaves "lastid" at its default 0.
		check();
		assertEquals(0, notifications().size());
		assertEquals(0, settings.getLong("lastid", 0));

		login();
		// An hour twelve away from now, e.g. 14 gives 2; a window from 2 to 2 excludes the current
		// hour.
		int away = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 12) % 24;
		hours(away, away);
		check();
		hours(0, 23);
		// A null active network makes the device offline for the next check.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		check();
		assertEquals(0, notifications().size());
		assertEquals(0, settings.getLong("lastid", 0));
	}

	@Test
	public void alertOpensTheItemOrCloses() throws Exception {
		login();
		Robolectric.buildService(CheckNewService.class).create();
		check();
		Intent target = shadowOf(notification(101).contentIntent).getSavedIntent();

		AlarmAlert alert = Robolectric.buildActivity(AlarmAlert.class, target).setup().get();
		// Screen.dialog renders the alert as title, message and bracketed button labels.
		assertEquals("WeShop news: New in the shop guide: how to buy [Open] [Cancel]", Screen.dialog());
		// Open finishes the alert and starts a screen whose ActionItem is of type HOME; building
		// BaseActivity from that intent shows the shop guide.
		Screen.press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(alert.isFinishing());
		Intent opened = shadowOf(alert).getNextStartedActivity();
		ActionItem item = (ActionItem) opened.getSerializableExtra("ActionItem");
		assertEquals(ActionLauncher.HOME, item.actionType);
		BaseActivity guide = Robolectric.buildActivity(BaseActivity.class, opened).setup().get();
		Screen.settle();
		assertEquals("Shop guide", guide.titleView.getText().toString());

		// Cancel finishes the alert and starts nothing.
		alert = Robolectric.buildActivity(AlarmAlert.class, target).setup().get();
		Screen.press(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(alert.isFinishing());
		assertNull(shadowOf(alert).getNextStartedActivity());
	}

	@Test
	public void bootStartsTheServiceTheSettingNamesOrClears() throws Exception {
		login();
		// Clears only the in-memory login, so the boot path has to restore it from the "login"
		// preferences.
		AppConfig.loginString = "";
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(app.getMainLooper()).idle();
		assertEquals(CheckNewService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertTrue(AppConfig.loginString.length() > 0);

		// With the connection setting read as "socket", the receiver starts TuisongService instead
		// of the check service.
		new BootReceiver().onReceive(socketSetting(), new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertEquals(TuisongService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		// Once CheckNewService is reported as running, a boot broadcast starts nothing.
		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.service = new android.content.ComponentName(app, CheckNewService.class);
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(app.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedService());

		Robolectric.buildService(CheckNewService.class).create();
		check();
		assertEquals(2, notifications().size());
		// logged out, as read back after a restart
		app.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("loginstr", new String("")).commit();
		// A boot with a stored empty login starts no service and removes the two notifications
		// shown so far; opening main afterwards also starts nothing.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(app.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedService());
		assertEquals(0, notifications().size());
		Robolectric.buildActivity(main.class).setup();
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void pushActionNotifiesWithinTheHoursAndVibratesWhenSet() throws Exception {
		settings.edit().putBoolean("vibrate", true).commit();
		// The push action carries the package's number; NewLastID and NewContent supply the
		// notification's ID and text.
		Intent push = new Intent("android.cn.zhui.push3235644").putExtra("NewLastID", 7L).putExtra("NewContent", "Hello");
		app.sendBroadcast(push);
		shadowOf(app.getMainLooper()).idle();
		// With "vibrate" set, the notification uses DEFAULT_ALL defaults.
		assertEquals(Notification.DEFAULT_ALL, notifications().get(0).defaults);

		int away = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 12) % 24;
		// Outside the notify hours the second push, with a new ID 8, is not shown, so the count
		// stays at 1.
		hours(away, away);
		app.sendBroadcast(push.putExtra("NewLastID", 8L));
		shadowOf(app.getMainLooper()).idle();
		assertEquals(1, notifications().size());
	}

	@Test
	public void socketPushNotifiesWhatTheServerPushes() throws Exception {
		PushServer server = PushServer.start(app.getString(R.string.push_server));
		// startCommand (flags 0, start ID 1) is what starts the service's connection to the push
		// server.
		ServiceController<TuisongService> service = Robolectric.buildService(TuisongService.class).create().startCommand(0, 1);
		try {
			// Waits for the client to connect before queuing, so the pushed JSON has a reader.
			assertTrue(Screen.waitFor(() -> server.clients() == 1));
			server.queue(new JSONObject("{ID:201,Content:'Live now: the spring show',ZhuiType:200011,ZhuiID:1}"));
			assertTrue(Screen.waitFor(() -> notifications().size() == 1));
			assertEquals("Live now: the spring show", text(notifications().get(0)));
		} finally {
			// In finally, so a failing assertion still stops the service and the server before the
			// next test.
			service.destroy();
			server.stop();
		}
	}

	/** The app as it would be with its push setting saying socket. */
	private Context socketSetting() {
		Resources resources = app.getResources();
		// Answers "socket" for R.string.connection and defers every other string to the real
		// resources.
		final Resources socket = new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration()) {
			@Override
			public String getString(int id) {
				return id == R.string.connection ? "socket" : super.getString(id);
			}
		};
		// Only the resources change; every other call, startService included, reaches the
		// application, where shadowOf(app) records it.
		return new ContextWrapper(app) {
			@Override
			public Resources getResources() {
				return socket;
			}
		};
	}
}
