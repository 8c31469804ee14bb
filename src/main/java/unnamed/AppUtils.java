package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.ralrotra.client3235644.LoginActivity;

import java.security.MessageDigest;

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

	/** The MD5 of a text, as 32 hex digits. */
	public static String hash(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			return String.valueOf(text.hashCode());
		}
	}

	/** A drawable drawn on a bitmap of its own size. */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	/** A bitmap scaled to the screen's density (its pixels taken as at 160 dpi). */
	public static Bitmap scaleBitmap(Bitmap bitmap) {
		float density = Resources.getSystem().getDisplayMetrics().density;
		return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * density)), Math.max(1, (int) (bitmap.getHeight() * density)), true);
	}

	/** dip in pixels on this screen. */
	public static int dipToPx(Context context, float dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
