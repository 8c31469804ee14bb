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
import cn.ralrotra.client3235644.view.WeShopCommentListView;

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
	/** The buyers' pictures of an item (WeShopDetailPageView, in BaseActivity, with the "Pictures" extra). */
	public static final int PICTURES = 200002;
	/** The photo picker (WeShopAlbumView, in BaseActivity, for a result). */
	public static final int PICK_PHOTO = 200007;
	/** A shop's home (WeShopShopHomeView, in BaseActivity); actionParam "&shopId=...". */
	public static final int SHOP_HOME = 200010;
	/** A request to the backend for the user (ServiceTask). */
	public static final int REQUEST = 250;
	/** An item's page (WeShopDetailPageView, in BaseActivity); actionParam "&ItemID=...". */
	public static final int ITEM_DETAIL = 200030;
	/** An item's comments (WeShopCommentListView, in BaseActivity); actionParam "&ItemID=..&OrderID=..". 222 shows its evaluations. */
	public static final int COMMENTS = 200031;
	/** An evaluation of an order or item (WeShopEvaluationView, in BaseActivity, for a result); actionParam "OrderID=..&ItemID=..". */
	public static final int EVALUATION = 200032;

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
		case SHOP_HOME:
		case ITEM_DETAIL:
		case COMMENTS:
		case WeShopCommentListView.EVALUATIONS:
		case EVALUATION:
			Intent hosted = new Intent(context, BaseActivity.class);
			hosted.putExtra("ActionItem", item);
			if (item.actionType == EVALUATION && context instanceof Activity) {
				// The screen that opens it hears how it ended.
				((Activity) context).startActivityForResult(hosted, 60234);
			} else {
				context.startActivity(hosted);
			}
			break;
		case REQUEST:
			new ServiceTask(context, item, 0, null, null, null).execute();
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
