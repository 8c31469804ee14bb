package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.component.LayoutRelative;

/**
 * Requests what an action opens, behind a loading dialog: for 281 (a shop around) the shop of id,
 * which BaseActivity then shows (extra "AroundShop"). Mode 0 starts it, 1 starts it for a result.
 * The feed item, container and layout parameters are not used.
 */
public final class ActionRequestTask extends AsyncTask {
	private Context context;
	private ActionItem actionItem;
	private int mode;
	private int id;
	private ResponseStatus status;
	private LoadingDialog dialog;

	public ActionRequestTask(Context context, ActionItem actionItem, int mode, int id, FeedItem innerItem,
			LayoutRelative container, RelativeLayout.LayoutParams params) {
		this.context = context;
		this.actionItem = actionItem;
		this.mode = mode;
		this.id = id;
		this.dialog = LoadingDialog.create(context);
		dialog.show();
	}

	@Override
	protected Object doInBackground(Object[] params) {
		try {
			JsonNode root = HttpClient.request(context, AppConfig.getServerUrl(context, "") + "/weshop/around/ShopInfo."
					+ AppConfig.pageExtension + "?ShopID=" + id + AppConfig.getCommonParams(context), 0, true, false);
			status = new ResponseStatus(root.getField("StatusInfo"));
			return new ShopInfo(root.getField("Shop"));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		dialog.dismiss();
		if (result == null) {
			ActionLauncher.showAlert((Activity) context, context.getString(R.string.cAlertNetworkUnavailable), null);
		} else if (!status.success) {
			ActionLauncher.showAlert((Activity) context, status.message, status);
		} else {
			Intent intent = new Intent(context, BaseActivity.class);
			intent.putExtra("AroundShop", (ShopInfo) result);
			intent.putExtra("ActionItem", actionItem);
			if (mode == 0) {
				context.startActivity(intent);
			} else if (mode == 1) {
				((Activity) context).startActivityForResult(intent, 60234);
			}
		}
	}
}
