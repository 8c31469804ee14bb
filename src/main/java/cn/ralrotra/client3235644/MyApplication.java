package cn.ralrotra.client3235644;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.webkit.CookieSyncManager;

import cn.ralrotra.push.TuisongService;

import com.baidu.mapapi.BMapManager;

import java.util.ArrayList;

import unnamed.AppConfig;
import unnamed.FlagResetTask;
import unnamed.GeneralListener;

/** App-wide state: the instance, the open activities, the kept login and the map engine. */
public final class MyApplication extends Application {
	public static MyApplication instance;
	/** Whether the map engine accepted the app's key. */
	public boolean permissionGranted = true;
	/** The app's two links (the phone login's), from the app's home; null until it loads. */
	public static String primaryUrl;
	public static String secondaryUrl;
	/** The activity in front (opened or resumed last; the application before any): app-wide dialogs and starts use it. */
	public static Context context;
	/** How many items the user's cart holds, as the backend last said. */
	public static int cartCount;
	/** Whether the app-wide data (the cart count) has been loaded since the start. */
	public static boolean dataLoaded;
	private ArrayList activities = new ArrayList();
	private BMapManager mapManager;

	public static void setPermissionGranted(MyApplication app, boolean granted) {
		app.permissionGranted = granted;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		context = this;
		AppConfig.loginString = getSharedPreferences("login", MODE_PRIVATE).getString("loginstr", "");
		// The web views' clients sync their cookies through it once a page is in.
		CookieSyncManager.createInstance(this);
		mapManager = new BMapManager(this);
		// No map key is set: a refused key clears the permission flag.
		if (!mapManager.init(null, new GeneralListener())) {
			new Handler().post(new FlagResetTask(this));
		}
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
		context = activity;
	}

	/** Closes every activity opened since the start. */
	public void exitApp() {
		for (Object activity : activities) {
			((Activity) activity).finish();
		}
		activities.clear();
	}

	/** Push is off or no one is logged in: the push services stop and their notifications go. */
	public void clearAll() {
		stopService(new Intent(this, CheckNewService.class));
		stopService(new Intent(this, TuisongService.class));
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancelAll();
	}
}
