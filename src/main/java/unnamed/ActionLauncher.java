package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.MyCouponActivity;
import cn.ralrotra.client3235644.OptionListActivity;
import cn.ralrotra.client3235644.PaylistActivity;
import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.WeShopArgueActivity;
import cn.ralrotra.client3235644.WeShopPayActivity;

/** Opens what an ActionItem names, picked by its actionType. */
public final class ActionLauncher {
	/** A home of its own: the pages of module moduleId, in BaseActivity. */
	public static final int HOME = 200011;
	/** The friends' news (the menu's follow entry). */
	public static final int FOLLOW = 200012;
	/** The options (the menu's settings entry). */
	public static final int OPTIONS = 200013;
	/** The user's coupons (MyCouponActivity). */
	public static final int MY_COUPONS = 200025;
	/** The login by phone and code (WeShopLoginView, in BaseActivity). */
	public static final int PHONE_LOGIN = 200014;
	/** Buy a good: its order, priced and made (WeShopOrderSubmitView). */
	public static final int BUY = 230;
	/** After paying or leaving an order unpaid (WeShopFinishView). */
	public static final int PAY_DONE = 200003;
	/** The user's orders, by filter (WeShopMyOrderView). */
	public static final int MY_ORDERS = 200050;
	/** The user's cart (WeShopCartView). */
	public static final int CART = 200051;
	/** Order goods of the cart (WeShopOrderCartView; actionParam "CartIDs=..."). */
	public static final int ORDER_CART = 200052;
	/** An order's logistics (WeShopLogisticView; actionParam "TID=..."). */
	public static final int LOGISTICS = 200053;
	/** Dispute an order (WeShopArgueActivity; sourceId the TID). */
	public static final int ARGUE = 200054;
	/** Pay orders (WeShopPayActivity; sourceId the TID, actionParam the TIDs). */
	public static final int PAY = 200055;
	/** Pay what an action names (PaylistActivity). */
	public static final int PAY_LIST = 200056;

	public static void launch(Context context, ActionItem item, String param) {
		switch (item.actionType) {
		case HOME:
			Intent intent = new Intent(context, BaseActivity.class);
			intent.putExtra("ActionItem", item);
			if (!item.keepHistory) {
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			}
			context.startActivity(intent);
			break;
		case MY_COUPONS:
			Intent coupons = new Intent(context, MyCouponActivity.class);
			coupons.putExtra("ActionItem", item);
			context.startActivity(coupons);
			break;
		case 10:
			// A web page (the address in sourceId), in the browser.
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.sourceId)));
			break;
		case OPTIONS:
			context.startActivity(new Intent(context, OptionListActivity.class));
			break;
		case PHONE_LOGIN:
			Intent phoneLogin = new Intent(context, BaseActivity.class);
			phoneLogin.putExtra("WeShopLogin", true);
			context.startActivity(phoneLogin);
			break;
		case BUY:
		case PAY_DONE:
		case MY_ORDERS:
		case CART:
		case ORDER_CART:
		case LOGISTICS:
			// BaseActivity shows them by the action's type.
			Intent orders = new Intent(context, BaseActivity.class);
			orders.putExtra("ActionItem", item);
			context.startActivity(orders);
			break;
		case ARGUE:
			// A sent dispute hands back 60235: the order changed.
			startForResult(context, new Intent(context, WeShopArgueActivity.class).putExtra("ActionItem", item), 60234);
			break;
		case PAY:
			// Started with 60235, it hands back 60235 once the order is paid.
			Intent pay = new Intent(context, WeShopPayActivity.class).putExtra("ActionItem", item);
			startForResult(context, pay.putExtra("RequestCode", 60235), 60235);
			break;
		case PAY_LIST:
			startForResult(context, new Intent(context, PaylistActivity.class).putExtra("ActionItem", item), 60234);
			break;
		default:
			Toast.makeText(context, context.getString(R.string.action_unsupported), Toast.LENGTH_SHORT).show();
			break;
		}
	}

	private static void startForResult(Context context, Intent intent, int requestCode) {
		if (context instanceof Activity) {
			((Activity) context).startActivityForResult(intent, requestCode);
		} else {
			context.startActivity(intent);
		}
	}

	/** Shows a message from a load: the backend's when status is given, else the caller's. */
	public static void showAlert(Activity activity, String message, ResponseStatus status) {
		AlertHelper.showAlert(activity, activity.getString(R.string.alert), message, android.R.drawable.ic_dialog_alert);
	}
}
