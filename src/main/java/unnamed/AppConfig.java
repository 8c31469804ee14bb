package unnamed;

import android.content.Context;

import cn.ralrotra.client3235644.R;

import java.net.URLEncoder;

/** Where the backend is and what every call carries: the page extension and the login. */
public final class AppConfig {
	public static String pageExtension = "json";
	/** The kept login; empty when logged out. */
	public static String loginString = "";

	/** The given server path, or the server setting when it is empty. */
	public static String getServerUrl(Context context, String serverPath) {
		if (serverPath == null || serverPath.equals("")) {
			return context.getString(R.string.server_url);
		}
		return serverPath;
	}

	/** The parameters every call appends (the login); they start with '&'. */
	public static String getCommonParams(Context context) {
		return "&LoginStr=" + URLEncoder.encode(loginString);
	}
}
