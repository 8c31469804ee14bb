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
	/** The messages with a user ("&toUID=..."; WeShopMessageHistroyListView, in BaseActivity). */
	public static final int MESSAGES = 200060;
	/** A person's profile (sourceId; PersonDetailPageView, in BaseActivity). */
	public static final int PERSON_DETAIL = 200061;
	/** A post and its replies (sourceId; WeiboDetailPageView, in BaseActivity). */
	public static final int WEIBO_DETAIL = 200062;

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
		case FOLLOW:
			new FriendDynamicLoadTask(context, item, 0, null, null, null).execute();
			break;
		case 200009:
		case 232:
			// A user's homepage ("&hpUid=..."), or the logged-in user's own news of one kind ("FilterType=...").
			new HomePageLoadTask(context, item, 0, null, null, null).execute();
			break;
		case 241:
			// The logged-in user's own info.
			new OpenActionTask(context, item, param, 0, null, null, null).execute();
			break;
		case MESSAGES:
		case PERSON_DETAIL:
		case WEIBO_DETAIL:
			Intent social = new Intent(context, BaseActivity.class);
			social.putExtra("ActionItem", item);
			context.startActivity(social);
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
