package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.component.LayoutRelative;

/**
 * Sends a request action (type 250) to the backend for the logged-in user, and shows what the
 * backend answers. Like the other action tasks it takes a mode, an inner item and a container,
 * which a request has no use for.
 */
public final class ServiceTask extends AsyncTask {
	private Context context;
	private ActionItem item;
	private LoadingDialog progressDialog;

	public ServiceTask(Context context, ActionItem item, int mode, FeedItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams params) {
		this.context = context;
		this.item = item;
		this.progressDialog = LoadingDialog.create(context);
		this.progressDialog.show();
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		try {
			String url = AppConfig.getServerUrl(context, "") + "/weshop/service/WsServiceRequest." + AppConfig.pageExtension + "?ActionType="
					+ item.actionType + item.actionParam + AppConfig.getCommonParams(context);
			return new ResponseStatus(HttpClient.request(context, url, 0, true, false).getField("StatusInfo"));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected final void onPostExecute(Object result) {
		ResponseStatus status = (ResponseStatus) result;
		progressDialog.dismiss();
		ActionLauncher.showAlert((Activity) context, status == null ? context.getString(R.string.cAlertNetworkUnavailable) : status.message, status);
	}
}
