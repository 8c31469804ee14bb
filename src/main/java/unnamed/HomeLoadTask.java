/*
 * Shows a loading dialog as soon as the task is built and fetches the home JSON for the item's
 * module in the background. On the UI thread it then closes the dialog and shows a network alert,
 * the server's error message, or the home through activity.showHome.
 */
package unnamed;

import android.os.AsyncTask;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.R;

/** Loads a home (module moduleId) from the backend, then shows it in its activity. */
public final class HomeLoadTask extends AsyncTask {
	private BaseActivity activity;
	private ActionItem item;
	private LoadingDialog progressDialog;

	public HomeLoadTask(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		this.item = item;
		// The dialog is shown in the constructor, so the task has to be created on the UI thread.
		this.progressDialog = LoadingDialog.create(activity);
		this.progressDialog.show();
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		try {
			// actionParam and the common params are appended to the ModuleID value as is. For
			// example, moduleId 7 gives ".../utility/Home.<ext>?ModuleID=7" followed by those
			// parts.
			String url = AppConfig.getServerUrl(activity, "") + "/utility/Home." + AppConfig.pageExtension + "?ModuleID=" + item.moduleId
					+ item.actionParam + AppConfig.getCommonParams(activity);
			// Checks the network first and sends a GET with the default 15 s timeout.
			return new HomeInfo(HttpClient.request(activity, url, 0, true, false));
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, whether network or JSON, becomes null and leads to the network alert.
			return null;
		}
	}

	@Override
	protected final void onPostExecute(Object result) {
		HomeInfo home = (HomeInfo) result;
		progressDialog.dismiss();
		if (home == null) {
			ActionLauncher.showAlert(activity, activity.getString(R.string.cAlertNetworkUnavailable), null);
		} else if (!home.status.success) {
			ActionLauncher.showAlert(activity, home.status.message, home.status);
		} else {
			activity.showHome(home);
		}
	}
}
