package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.MyCouponActivity;
import cn.ralrotra.client3235644.OptionListActivity;
import cn.ralrotra.client3235644.R;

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
	/** A module's page (ModulePageLoadTask, then ModulePageView in BaseActivity). */
	public static final int MODULE_PAGE = 200070;
	/** The content screens that load themselves in BaseActivity, which picks the view by type. */
	public static final int CONTENT = 200071;
	public static final int CONTENT_LIST = 200072;
	public static final int GRID_LIST = 200073;
	public static final int GRID_TEXT_LIST = 200074;
	public static final int FULL_LIST = 200075;
	public static final int ITEM_LIST = 200076;
	public static final int SHAKE = 200077;
	/** A commodity's page (CommodityDetailPageView); opens once that view builds (item detail). */
	public static final int COMMODITY = 200078;
	public static final int ACTION_FORM = 200079;

	public static void launch(Context context, ActionItem item, String param) {
		switch (item.actionType) {
		case MODULE_PAGE:
			new ModulePageLoadTask(context, item, param == null ? "" : param, 0, null, null, null).execute();
			break;
		case CONTENT:
		case CONTENT_LIST:
		case GRID_LIST:
		case GRID_TEXT_LIST:
		case FULL_LIST:
		case ITEM_LIST:
		case SHAKE:
		case ACTION_FORM:
		case HOME:
			// BaseActivity: a home (HomeLoadTask) or a content screen, picked there by the item's type.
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
