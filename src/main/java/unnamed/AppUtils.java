package unnamed;

import android.content.Context;
import android.content.Intent;

import cn.ralrotra.client3235644.LoginActivity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class AppUtils {
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** The id of the app's drawable of that name; 0 when there is none. */
	public static int getDrawableId(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

	/** Whether someone is logged in; if not, opens the login. */
	public static boolean checkLogin(Context context) {
		if (!AppConfig.loginString.equals("")) {
			return true;
		}
		context.startActivity(new Intent(context, LoginActivity.class));
		return false;
	}

	public static int dipToPx(Context context, float dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5F);
	}
}
