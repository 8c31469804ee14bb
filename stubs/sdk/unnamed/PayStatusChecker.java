package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the card payment SDK (it cannot be had here). Its plugin is never installed, so a
 * card payment never starts (check answers -1) unless a test sets another answer; install does
 * nothing, as there is no plugin to install.
 */
public final class PayStatusChecker {
	public static final int PLUGIN_MISSING = -1;
	private static int answer = PLUGIN_MISSING;

	/** For tests: what check answers. */
	public static void setAnswer(int code) {
		answer = code;
	}

	/** Starts the card payment of orderNo; 0 when the plugin took it, else why not. */
	public static int check(Activity activity, String spId, String sysProvider, String orderNo, String mode) {
		return answer;
	}

	public static void install(Context context) {
	}
}
