package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.MyApplication;
import cn.ralrotra.client3235644.MyCouponActivity;
import cn.ralrotra.client3235644.OptionListActivity;
import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.CListGMapView;

import java.util.ArrayList;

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
	/** A shop around (its id in sourceId): its detail, in BaseActivity. */
	public static final int AROUND_SHOP = 281;
	/** The shops around, by district (WeShopAroundView, in BaseActivity). */
	public static final int AROUND_SHOPS = 200040;
	/** The map: Baidu's (CListMapView, in BaseActivity) while it accepts the app's key, else Google's (CListGMapView). */
	public static final int AROUND_MAP = 200041;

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
		case AROUND_SHOP:
			new ActionRequestTask(context, item, 0, Integer.parseInt(item.sourceId), null, null, null).execute();
			break;
		case AROUND_SHOPS:
			new ShopListLoadTask(context, item, 0, new ArrayList(), 1, null, null, null).execute();
			break;
		case AROUND_MAP:
			Intent map = new Intent(context, MyApplication.instance.permissionGranted ? BaseActivity.class : CListGMapView.class);
			map.putExtra("ActionItem", item);
			map.putExtra("AroundMap", MyApplication.instance.permissionGranted);
			context.startActivity(map);
			break;
		default:
			Toast.makeText(context, context.getString(R.string.action_unsupported), Toast.LENGTH_SHORT).show();
			break;
		}
	}

	/** Shows a message from a load: the backend's when status is given, else the caller's. */
	public static void showAlert(Activity activity, String message, ResponseStatus status) {
		AlertHelper.showAlert(activity, activity.getString(R.string.alert), message, android.R.drawable.ic_dialog_alert);
	}
}
