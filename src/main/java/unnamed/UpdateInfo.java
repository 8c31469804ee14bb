package unnamed;

import android.content.pm.PackageInfo;

import cn.ralrotra.client3235644.MyApplication;
import cn.ralrotra.client3235644.R;

/**
 * The newest version the backend offers. Its status succeeds only when that version is newer than
 * the app's (versionCode); otherwise the message says the app is up to date.
 */
final class UpdateInfo {
	ResponseStatus status;
	String version;
	String size;
	String url;

	UpdateInfo(JsonNode root) throws Exception {
		this.status = new ResponseStatus(root.getField("StatusInfo"));
		this.version = root.getString("Version");
		this.size = root.getString("Size");
		this.url = root.getString("Url");
		MyApplication app = MyApplication.instance;
		PackageInfo installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
		if (status.success && root.getInt("VersionCode") <= installed.versionCode) {
			status.success = false;
			status.message = app.getString(R.string.update_latest, installed.versionName);
		}
	}
}
