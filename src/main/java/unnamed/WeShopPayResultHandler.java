/*
 * Handles payment result messages on the thread this Handler is bound to; only what 1 is acted on,
 * with the raw result string in obj. It extracts the resultStatus value and checks the signature
 * against the pay config. On a matching status it finishes the pay activity and opens
 * BaseActivity. Otherwise it shows an alert with a status-specific or raw message.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.WeShopPayActivity;

public final class WeShopPayResultHandler extends Handler {
	private WeShopPayActivity activity;

	public WeShopPayResultHandler(WeShopPayActivity weShopPayActivity) {
		super();
		activity = weShopPayActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		try {
			String str = (String) msg.obj;
			switch (msg.what) {
			default:
				break;
			case 1:
				activity.hideProgress();
				try {
					// Takes the text after resultStatus= up to and including the next closing
					// brace, e.g. resultStatus={abc};x yields {abc}; if the key is missing,
					// indexOf gives -1 and the start becomes 12.
					int str2 = str.indexOf("resultStatus=")
							+ "resultStatus=".length();
					String str3 = str.substring(str2,
							str.indexOf("}", str2) + 1);
					PayResultParser alipayResult = new PayResultParser(str);
					// A checkSign result of 1 shows the incorrect-sign alert and stops; any other
					// value moves on to the status check.
					if (alipayResult.checkSign(WeShopPayActivity.getPayConfig(activity).sign) == 1) {
						AlertHelper.showAlert(this.activity,
								activity.getString(R.string.sure_to_logout),
										activity.getResources().getString(R.string.paid_incorrectsign),
														android.R.drawable.ic_dialog_alert);
						break;
					} else {
						if (str3.equals("{9000}")) {
							
							int PAYED = 60235;
							// The result is 60235 only when the activity was started with that
							// request code; otherwise it is 1.
							if (WeShopPayActivity.getRequestCode(activity) != PAYED)
								activity.setResult(1);
							else {
								activity.setResult(PAYED);
							}

							activity.finish();
							Intent localIntent = new Intent(activity.getBaseContext(),
									BaseActivity.class);
							ActionItem localActionItem = new ActionItem();
							localActionItem.actionType = 200003;
							String BuyMsg = "buyok";
							localIntent.putExtra(BuyMsg, true);
							localIntent.putExtra("toUID",
									WeShopPayActivity.getToUid(activity));
							localIntent.putExtra("ActionItem", localActionItem);
							activity.startActivityForResult(localIntent, 60234);
							break;
						}
					}

					// Any other status has its braces stripped and is looked up as a string named
					// alpay_error_ plus the inner text, e.g. {abc} becomes alpay_error_abc. A
					// missing resource gives getIdentifier 0, getString throws, and the catch
					// shows the raw string instead.
					str3 = activity.getString(activity.getResources()
							.getIdentifier(
									"alpay_error_"
											+ str3.substring(1,
													-1 + str3.length()),
											"string", this.activity.getPackageName()));
					AlertHelper.showAlert(
							this.activity,
							activity.getString(R.string.sure_to_logout),
											str3,
															2130837752);
					break;
				} catch (Exception localException) {
					localException.printStackTrace();
					AlertHelper.showAlert(
							this.activity,
							activity.getString(R.string.sure_to_logout),
											str, 2130837752);
				}
			}
			// Every break leaves only the switch, so this call runs for each message that does not
			// throw.
			super.handleMessage(msg);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}
}
