/*
 * Background task that sends the input bar's text to the server as a message. The request is a GET
 * whose URL carries the account query string, the encoded text and the common parameters. The
 * parsed result is posted to the view's handler: AddMessageTask on success and ShowSendResultTask
 * otherwise. Exceptions are only logged, so nothing is posted and the input keeps its text.
 */
package unnamed;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.view.WeShopMessageHistroyListView;

import java.net.URLEncoder;

public final class SendMessageTask implements Runnable {

	final MessageHistoryHolder owner;

	public SendMessageTask(MessageHistoryHolder owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		try {
			BaseActivity activity = WeShopMessageHistroyListView.getActivity(owner.view);
			String query = WeShopMessageHistroyListView.getAccount(owner.view).queryString;
			String msgstr = WeShopMessageHistroyListView.getInputBar(owner.view).getText();
			// The text is URL-encoded so that spaces, & or = in it cannot break the query string.
			String requestURL = AppConfig.getServerUrl(activity, "") + "/weshop/user/WsMsgAdd."
					+ AppConfig.pageExtension + "?" + query + "&Msg="
					+ URLEncoder.encode(msgstr) + AppConfig.getCommonParams(activity);

			String jsonstr = HttpClient.get(activity, requestURL, 0, true, false);
			ApiResult result = new ApiResult(jsonstr);
			if(!result.status.success){
				WeShopMessageHistroyListView.getHandler(owner.view).post(new ShowSendResultTask(this, result));
			}else{
				// The list and the adapter are changed only inside the posted task, on the
				// handler, not on this background thread.
				WeShopMessageHistroyListView.getHandler(owner.view).post(new AddMessageTask(this, result));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
