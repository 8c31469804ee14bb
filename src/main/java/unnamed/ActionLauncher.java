package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.HtmlModeActivity;
import cn.ralrotra.client3235644.ImageViewDialogActivity;
import cn.ralrotra.client3235644.MediaPlayerActivity;
import cn.ralrotra.client3235644.MyApplication;
import cn.ralrotra.client3235644.MyCouponActivity;
import cn.ralrotra.client3235644.OptionListActivity;
import cn.ralrotra.client3235644.PaylistActivity;
import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.CListGMapView;

import java.util.ArrayList;
import cn.ralrotra.client3235644.view.WeShopCommentListView;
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
	/** A picture (its source id in sourceId), in ImageViewDialogActivity. */
	public static final int IMAGE = 200080;
	/** A clip (its address in sourceId), in MediaPlayerActivity. */
	public static final int MEDIA = 200081;
	/** A web page (its address in sourceId) inside the app's screen (InnerWebView, in BaseActivity). */
	public static final int INNER_WEB = 200082;
	/** A web page (its address in sourceId) as the whole app (HtmlModeActivity: leaving it leaves the app). */
	public static final int HTML_MODE = 200083;
	/** A shop around (its id in sourceId): its detail, in BaseActivity. */
	public static final int AROUND_SHOP = 281;
	/** The shops around, by district (WeShopAroundView, in BaseActivity). */
	public static final int AROUND_SHOPS = 200040;
	/** The map: Baidu's (CListMapView, in BaseActivity) while it accepts the app's key, else Google's (CListGMapView). */
	public static final int AROUND_MAP = 200041;
	/** The messages with a user ("&toUID=..."; WeShopMessageHistroyListView, in BaseActivity). */
	public static final int MESSAGES = 200060;
	/** A person's profile (sourceId; PersonDetailPageView, in BaseActivity). */
	public static final int PERSON_DETAIL = 200061;
	/** A post and its replies (sourceId; WeiboDetailPageView, in BaseActivity). */
	public static final int WEIBO_DETAIL = 200062;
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
	/** A commodity's page (sourceId; CommodityDetailPageView, in BaseActivity). */
	public static final int COMMODITY = 200078;
	public static final int ACTION_FORM = 200079;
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
		case COMMODITY:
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
		case HTML_MODE:
			// The item's icon is the page's advert.
			Intent web = new Intent(context, HtmlModeActivity.class);
			web.putExtra("WebModeInfo", new WebModeInfo(item));
			if (item.iconUrl.length() > 0) {
				web.putExtra("advInfo", new AdvInfo(item));
			}
			context.startActivity(web);
			break;
		case IMAGE:
			Intent image = new Intent(context, ImageViewDialogActivity.class);
			image.putExtra("SourceID", item.sourceId);
			context.startActivity(image);
			break;
		case MEDIA:
			Intent media = new Intent(context, MediaPlayerActivity.class);
			media.putExtra("ActionItem", item);
			context.startActivity(media);
			break;
		case INNER_WEB:
		case SHOP_HOME:
		case ITEM_DETAIL:
		case COMMENTS:
		case WeShopCommentListView.EVALUATIONS:
		case MESSAGES:
		case PERSON_DETAIL:
		case WEIBO_DETAIL:
		case BUY:
		case PAY_DONE:
		case MY_ORDERS:
		case CART:
		case ORDER_CART:
		case LOGISTICS:
			// BaseActivity shows them by the action's type.
			Intent inner = new Intent(context, BaseActivity.class);
			inner.putExtra("ActionItem", item);
			context.startActivity(inner);
			break;
		case OPTIONS:
			context.startActivity(new Intent(context, OptionListActivity.class));
			break;
		case EVALUATION:
			// The screen that opens it hears how it ended.
			startForResult(context, new Intent(context, BaseActivity.class).putExtra("ActionItem", item), 60234);
			break;
		case REQUEST:
			new ServiceTask(context, item, 0, null, null, null).execute();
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
