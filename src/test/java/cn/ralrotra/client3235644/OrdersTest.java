package cn.ralrotra.client3235644;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client3235644.view.WeShopOrderDetailPage;

import host.Screen;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;

import unnamed.ActionItem;
import unnamed.AppConfig;
import unnamed.PayRecorder;
import unnamed.PayStatusChecker;

/*
 * Jobs of orders and payment (component H), each reached from the start's "Mine" page:
 * 1. The cart: counts (-, +; above the stock refused), delete, choosing goods and their total.
 * 2. Ordering the cart: a row per shop (goods, count, total, tag, tip, coupons) and a note row;
 *    one coupon per order, chosen inline or in a dialog; an order per shop, paid together.
 * 3. Buying a good (230): count, best coupon or one chosen, shipping, total; the address needed.
 * 4. My orders: filter tabs, pages, a tap opens the order's detail.
 * 5. An order's detail: its goods (bought again) and actions; reloads when a dispute is sent.
 * 6. Logistics: a tab per parcel, its steps with date labels, time under way.
 * 7. Disputing an order: a message needed; sent, it hands back 60235.
 * 8. Paying: the payment service answers unpaid; a signed paid answer finishes; a forged one is refused.
 * 9. Checking payment and paying later.
 * 10. Finishing: after paying, the user's homepage, the seller's, back to the start, or done (result 1).
 * 11. The pay list: by the app's payment service or by card (plugin missing; its answer).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class OrdersTest extends BackendTest {
	@Before
	public void logIn() {
		AppConfig.loginString = backend.login("demo");
	}

	@After
	public void resetPayments() {
		PayRecorder.setAnswer(PayRecorder.UNPAID);
		PayStatusChecker.setAnswer(PayStatusChecker.PLUGIN_MISSING);
	}

	/** Builds the activity from started; waits for its loads. */
	private static Activity open(Intent started) throws Exception {
		Activity next = (Activity) Robolectric.buildActivity((Class) Class.forName(started.getComponent().getClassName()), started).setup().get();
		Screen.settle();
		return next;
	}

	private static Activity next(Activity from) throws Exception {
		return open(shadowOf(from).getNextStartedActivity());
	}

	/** The start, its "Mine" page, the entry. */
	private static Activity fromStart(String entry) throws Exception {
		main home = Robolectric.buildActivity(main.class).setup().get();
		Screen.settle();
		tap(home, "Mine");
		tap(home, entry);
		return next(home);
	}

	/** Taps text (a view that acts on a tap, or the parent of one that does not) in the list row or group showing row. */
	private static void tapIn(Activity activity, String row, String text) throws Exception {
		View view = Screen.find(activity, row);
		while (find(view, text, false) == null) {
			view = (View) view.getParent();
		}
		View target = find(view, text, true) != null ? find(view, text, true) : (View) find(view, text, false).getParent();
		target.performClick();
		Screen.settle();
	}

	/** Taps the visible text; waits for what it loads. */
	private static void tap(Activity activity, String text) throws Exception {
		Screen.tap(activity, text);
		Screen.settle();
	}

	private static View find(View view, String text, boolean clickable) {
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && (!clickable || view.isClickable())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text, clickable);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static void waitForDialog(String text) throws Exception {
		assertTrue(text + " / " + Screen.dialog(), Screen.waitFor(() -> text.equals(Screen.dialog())));
	}

	/** Waits until the activity shows all the texts (the answer of its last request). */
	private static void shows(Activity activity, String... texts) throws Exception {
		assertTrue(Screen.waitFor(() -> Screen.lines(activity).containsAll(Arrays.asList(texts))));
	}

	@Test
	public void cartCountsDeleteAndChoosing() throws Exception {
		Activity cart = fromStart("My cart");
		assertTrue(Screen.lines(cart).containsAll(Arrays.asList("Tea cup (white)", "¥29.00", "In stock: 5", "Gift wrap, please", "Teapot (clay)",
				"Sale price this week", "Green tea (250 g)", "Total: ¥0.00")));
		tap(cart, "Order the chosen");
		assertEquals("Choose the goods to order first.", ShadowToast.getTextOfLatestToast());

		tapIn(cart, "Teapot (clay)", "+");
		assertEquals(2, backend.state().getJSONArray("cart").getJSONObject(1).getInt("Count"));
		tapIn(cart, "Teapot (clay)", "+");
		waitForDialog("Notice: Only 2 left of Teapot. [OK]");
		Screen.press(AlertDialog.BUTTON_POSITIVE);
		tapIn(cart, "Tea cup (white)", "-");
		tapIn(cart, "Tea cup (white)", "-");
		assertEquals(1, backend.state().getJSONArray("cart").getJSONObject(0).getInt("Count"));
		tapIn(cart, "Green tea (250 g)", "Delete");
		assertFalse(Screen.lines(cart).contains("Green tea (250 g)"));

		tap(cart, "Tea cup (white)");
		tap(cart, "Teapot (clay)");
		assertTrue(Screen.lines(cart).contains("Total: ¥205.00"));
		tap(cart, "Teapot (clay)");
		assertTrue(Screen.lines(cart).contains("Total: ¥29.00"));
		tap(cart, "Order the chosen");
		assertEquals("CartIDs=1", ((ActionItem) shadowOf(cart).getNextStartedActivity().getSerializableExtra("ActionItem")).actionParam);
	}

	@Test
	public void orderingTheCartTakesOneCouponAndMakesAnOrderPerShop() throws Exception {
		Activity cart = fromStart("My cart");
		for (String good : new String[] { "Tea cup (white)", "Teapot (clay)", "Green tea (250 g)" }) {
			tap(cart, good);
		}
		tap(cart, "Order the chosen");
		Activity order = next(cart);
		// Tea House: 146 of goods, free delivery from 99; its coupon fits from 100. Leaf Store: 45 and 6 of shipping.
		assertEquals(Arrays.asList("Place the order", "Tea House", "Free delivery from 99 yuan", "Tea cup, Teapot", "3 pcs  ", "146.00 yuan",
				"Ships within 48 hours", "10 yuan off", "Choose a coupon", ">", "10 yuan off", "No coupon", "Note to Tea House", "¥146.00",
				"Leaf Store", "Green tea", "1 pcs  ", "51.00 yuan", "No coupon", "No coupon to choose", ">", "Note to Leaf Store", "¥51.00",
				"Total: ¥197.00", "[Submit the order]"), Screen.lines(order));

		// The dialog lists the shop's coupons; "no coupon" leaves the choices inline.
		tapIn(order, "Tea House", ">");
		assertEquals(Arrays.asList("10 yuan off orders from 100 yuan", "No coupon"), items(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()));
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		tapIn(order, "Choose a coupon", "10 yuan off");
		assertTrue(Screen.lines(order).containsAll(Arrays.asList("¥136.00", "Total: ¥187.00")));
		assertFalse(Screen.lines(order).contains("Choose a coupon"));

		EditText note = (EditText) ((View) Screen.find(order, "Note to Tea House").getParent().getParent()).findViewById(R.id.order_cart_note);
		note.setText("Ring twice");
		// The row scrolled onto the other shop's note (the last row) edits that note alone.
		ListView rows = (ListView) order.findViewById(R.id.order_cart_list);
		View teaRow = note;
		while (teaRow.getParent() != rows) {
			teaRow = (View) teaRow.getParent();
		}
		rows.getAdapter().getView(rows.getCount() - 1, teaRow, rows);
		note.setText("Leave at the door");
		tap(order, "Submit the order");
		Activity pay = next(order);
		assertTrue(Screen.lines(pay).contains("2 orders: ¥187.00 to pay"));
		JSONArray orders = backend.state().getJSONArray("orders");
		assertEquals("Ring twice", orders.getJSONObject(4).getString("Note"));
		assertEquals("Leave at the door", orders.getJSONObject(5).getString("Note"));
		assertEquals("1 Garden Road", orders.getJSONObject(5).getString("Address"));
		assertEquals(-10, orders.getJSONObject(4).getDouble("Deduct"), 0);
		assertEquals(0, orders.getJSONObject(5).getDouble("Deduct"), 0);
		assertEquals(0, backend.state().getJSONArray("cart").length());
		assertEquals(2, backend.state().getJSONArray("coupons").getJSONObject(0).getInt("UsedCount"));
	}

	private static List<String> items(ListView list) {
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			items.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
		}
		return items;
	}

	@Test
	public void buyingAGoodPricesItAndNeedsAnAddress() throws Exception {
		Activity buy = fromStart("Buy a tea cup");
		assertTrue(Screen.waitFor(() -> Screen.lines(buy).equals(Arrays.asList("Buy", "Tea cup (white)", "¥29.00", "[-]", "1", "[+]", "No coupon fits",
				"Shipping (Express): ¥8.00", "¥37.00", "[Submit the order]"))));
		for (int i = 2; i <= 4; i++) {
			tap(buy, "+");
			shows(buy, String.valueOf(i));
		}
		// 116 of goods: the best coupon is applied, the delivery is free.
		shows(buy, "4", "Coupon: 10 yuan off", "Shipping (Express): ¥0.00", "¥106.00");
		// 87 of goods: no coupon fits any more, nor does it count in the total.
		tap(buy, "-");
		shows(buy, "3", "No coupon fits", "Shipping (Express): ¥8.00", "¥95.00");
		tap(buy, "+");
		shows(buy, "4", "Coupon: 10 yuan off", "Shipping (Express): ¥0.00", "¥106.00");
		// the coupon dialog stays open: no wait for it to close
		Screen.tap(buy, "Coupon: 10 yuan off");
		ListView coupons = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.coupon_dialog_list);
		assertEquals(Arrays.asList("10 yuan off orders from 100 yuan", "No coupon"), items(coupons));
		coupons.performItemClick(null, 1, 1);
		shows(buy, "Coupon: No coupon", "¥116.00");

		tap(buy, "Submit the order");
		waitForDialog("Notice: Enter where the order goes. [OK]");
		Screen.press(AlertDialog.BUTTON_POSITIVE);
		((EditText) buy.findViewById(R.id.submit_address)).setText("2 River Lane");
		tap(buy, "Submit the order");
		assertTrue(Screen.waitFor(() -> buy.isFinishing()));
		Activity pay = next(buy);
		assertTrue(Screen.lines(pay).contains("Order 1005: ¥116.00 to pay"));
		assertEquals(1, backend.state().getJSONArray("goods").getJSONObject(0).getInt("Stock"));
	}

	@Test
	public void myOrdersByFilterAndPage() throws Exception {
		Activity orders = fromStart("My orders");
		assertEquals(Arrays.asList("My orders", "All", "To pay", "To ship", "Shipped", "Disputed", "Tea House, no. 1004", "To pay", "4 pcs, ¥106.00",
				"2025-05-06 20:45:00", "Tea House, no. 1003", "To ship", "1 pcs, ¥37.00", "2025-05-05 14:00:00", "Leaf Store, no. 1002", "Shipped",
				"2 pcs, ¥96.00", "2025-05-02 10:20:00", "Tea House, no. 1001", "Done", "1 pcs, ¥88.00", "2025-04-20 09:00:00"), Screen.lines(orders));
		tap(orders, "Shipped");
		assertTrue(Screen.lines(orders).contains("Leaf Store, no. 1002"));
		assertFalse(Screen.lines(orders).contains("Tea House, no. 1004"));
		tap(orders, "Disputed");
		assertTrue(Screen.lines(orders).contains("No orders here."));

		JSONArray all = backend.state().getJSONArray("orders");
		for (int i = 0; i < 8; i++) {
			all.put(new JSONObject(all.getJSONObject(3).toString()).put("TID", 2000 + i));
		}
		tap(orders, "All");
		assertTrue(Screen.lines(orders).containsAll(Arrays.asList("Tea House, no. 2007", "Tea House, no. 1003", "[More]")));
		assertFalse(Screen.lines(orders).contains("Leaf Store, no. 1002"));
		tap(orders, "More");
		assertTrue(Screen.lines(orders).contains("Tea House, no. 1001"));
		assertFalse(Screen.lines(orders).contains("[More]"));

		tap(orders, "Leaf Store, no. 1002");
		Intent detail = shadowOf(orders).getNextStartedActivity();
		assertEquals("1002", ((unnamed.OrderEntity) detail.getSerializableExtra("OrderDetail")).orderId);
		// Back from an order, the list loads again.
		all.getJSONObject(0).put("State", 8);
		shadowOf(orders).receiveResult(detail, Activity.RESULT_CANCELED, null);
		Screen.settle();
		assertTrue(Screen.lines(orders).contains("Disputed"));
	}

	/** The detail of order tid, opened from My orders. */
	private static BaseActivity detail(String tid) throws Exception {
		Activity orders = fromStart("My orders");
		tap(orders, tid);
		return (BaseActivity) next(orders);
	}

	@Test
	public void orderDetailShowsGoodsAndActionsAndReloadsAfterADispute() throws Exception {
		BaseActivity detail = detail("Leaf Store, no. 1002");
		assertEquals(Arrays.asList("Order", "Order no. 1002", "Leaf Store", "Shipped", "2 pcs, ¥96.00", "2025-05-02 10:20:00",
				"Deliver to: 1 Garden Road", "Green tea x2, buy again", "[Logistics]", "[Dispute]"), Screen.lines(detail));
		tap(detail, "Green tea x2, buy again");
		ActionItem buy = (ActionItem) shadowOf(detail).getNextStartedActivity().getSerializableExtra("ActionItem");
		assertEquals("ItemID=3&SkuID=31&BuyCount=1", buy.actionParam);

		// The dispute, the second action, is off once pressed.
		tap(detail, "Dispute");
		assertFalse(WeShopOrderDetailPage.getDetailData((WeShopOrderDetailPage) detail.contentLayout.getChildAt(0)).actions.get(1).enabled);
		Intent argue = shadowOf(detail).getNextStartedActivity();
		assertEquals(WeShopArgueActivity.class.getName(), argue.getComponent().getClassName());
		backend.state().getJSONArray("orders").getJSONObject(1).put("State", 8);
		shadowOf(detail).receiveResult(argue, 60235, null);
		assertTrue(Screen.waitFor(() -> Screen.lines(detail).contains("Disputed")));
		assertFalse(Screen.lines(detail).contains("[Dispute]"));

		// An order to pay: its payment hands back 60235 when paid.
		BaseActivity toPay = detail("Tea House, no. 1004");
		tap(toPay, "Pay");
		org.robolectric.shadows.ShadowActivity.IntentForResult pay = shadowOf(toPay).getNextStartedActivityForResult();
		assertEquals(60235, pay.requestCode);
		assertEquals(60235, pay.intent.getIntExtra("RequestCode", 0));

		// An order gone meanwhile: the backend says so.
		Activity orders = fromStart("My orders");
		backend.state().put("orders", new JSONArray());
		tap(orders, "Leaf Store, no. 1002");
		next(orders);
		waitForDialog("Notice: No such order. [OK]");
	}

	@Test
	public void logisticsShowsParcelsAndDatesWhereTheyChange() throws Exception {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date now = new Date();
		JSONArray steps = new JSONArray();
		// 05-07 and 05-14 of 2025 are both Wednesdays: the dates differ all the same.
		for (String[] step : new String[][] { { "2025-05-07 09:00:00", "Picked up" }, { "2025-05-14 10:00:00", "Left the city" },
				{ "2025-05-14 15:30:00", "Arrived at the hub" }, { format.format(new Date(now.getTime() - 86400000L)), "Out for delivery" },
				{ format.format(now), "Delivered" } }) {
			steps.put(new JSONObject().put("Time", step[0]).put("Content", step[1]));
		}
		JSONObject parcel = backend.state().getJSONArray("orders").getJSONObject(1).getJSONArray("Parcels").getJSONObject(0);
		parcel.put("Items", steps);
		BaseActivity detail = detail("Leaf Store, no. 1002");
		tap(detail, "Logistics");
		Activity logistics = next(detail);
		String time = format.format(now).substring(11, 16);
		String yesterday = format.format(new Date(now.getTime() - 86400000L)).substring(11, 16);
		assertEquals(Arrays.asList("Logistics", "Parcel 1", "Parcel 2", "Swift Express", "Last news 0 days 0 hours ago", "05-07", "09:00",
				"Picked up", "05-14", "10:00", "Left the city", "15:30", "Arrived at the hub", "Yesterday", yesterday, "Out for delivery",
				"Today", time, "Delivered"), Screen.lines(logistics));
		assertTrue(Screen.find(logistics, "Parcel 1").isSelected());

		tap(logistics, "Parcel 2");
		assertTrue(Screen.waitFor(() -> Screen.lines(logistics).contains("05-03")));
		assertTrue(Screen.lines(logistics).containsAll(Arrays.asList("11:00", "Picked up by the courier")));
		assertTrue(Screen.find(logistics, "Parcel 2").isSelected());

		// Not shipped (no parcels): the backend says so.
		backend.state().getJSONArray("orders").getJSONObject(1).remove("Parcels");
		tap(detail, "Logistics");
		next(detail);
		waitForDialog("Notice: The order has not been shipped yet. [OK]");
	}

	@Test
	public void disputeNeedsAMessageAndHandsBackTheChange() throws Exception {
		BaseActivity detail = detail("Leaf Store, no. 1002");
		tap(detail, "Dispute");
		Activity argue = next(detail);
		assertEquals(Arrays.asList("Dispute the order", "What went wrong with order 1002?", "[Back]", "[Send]"), Screen.lines(argue));
		tap(argue, "Send");
		assertTrue(Screen.waitFor(() -> "Say what went wrong.".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(argue.isFinishing());

		// Without a network the dialog closes and says so.
		((EditText) argue.findViewById(R.id.argue_message)).setText("The tea came wet");
		network(false);
		tap(argue, "Send");
		assertTrue(Screen.waitFor(() -> "The network is not available.".equals(ShadowToast.getTextOfLatestToast()) && !ShadowDialog.getLatestDialog().isShowing()));
		assertFalse(argue.isFinishing());
		network(true);
		tap(argue, "Send");
		assertTrue(Screen.waitFor(() -> argue.isFinishing()));
		assertEquals(60235, shadowOf(argue).getResultCode());
		JSONObject order = backend.state().getJSONArray("orders").getJSONObject(1);
		assertEquals(8, order.getInt("State"));
		assertEquals("The tea came wet", order.getString("Argue"));

		tap(detail, "Dispute");
		Activity again = next(detail);
		tap(again, "Back");
		assertTrue(again.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
	}

	/** The payment of order 1004, from its detail. */
	private static Activity payScreen() throws Exception {
		BaseActivity detail = detail("Tea House, no. 1004");
		tap(detail, "Pay");
		return next(detail);
	}

	/** The payment service's answer: status, and the fields signed with key (a total changed after signing when forged). */
	private static String answer(String status, KeyPair key, boolean forged) throws Exception {
		String fields = "partner=\"2088\"&out_trade_no=\"WS1004\"&total_fee=\"106.00\"&success=\"true\"";
		Signature signer = Signature.getInstance("SHA1withRSA");
		signer.initSign(key.getPrivate());
		signer.update(fields.getBytes("UTF-8"));
		String sign = Base64.getEncoder().encodeToString(signer.sign());
		return "resultStatus={" + status + "};memo={};result={" + (forged ? fields.replace("106", "1") : fields)
				+ "&sign_type=\"RSA\"&sign=\"" + sign + "\"}";
	}

	@Test
	public void payingTakesOnlyASignedPaidAnswer() throws Exception {
		Activity pay = payScreen();
		assertEquals(Arrays.asList("Pay", "Order 1004: ¥106.00 to pay", "[Pay now]", "[I have paid]", "[Pay later]"), Screen.lines(pay));
		tap(pay, "Pay now");
		waitForDialog("Notice: You left the payment unpaid. [OK]");

		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		KeyPair key = generator.generateKeyPair();
		backend.state().getJSONObject("pay").put("SignKey", Base64.getEncoder().encodeToString(key.getPublic().getEncoded()));
		Activity forged = payScreen();
		PayRecorder.setAnswer(answer("9000", key, true));
		tap(forged, "Pay now");
		waitForDialog("Notice: The payment's answer is not signed by the payment service. [OK]");
		// Claiming payment without a signature is no better.
		PayRecorder.setAnswer("resultStatus={9000};memo={};result={}");
		tap(forged, "Pay now");
		waitForDialog("Notice: The payment's answer is not signed by the payment service. [OK]");
		// A code without a text of its own shows the answer as it came.
		PayRecorder.setAnswer("resultStatus={4000};memo={system error};result={}");
		tap(forged, "Pay now");
		waitForDialog("Notice: resultStatus={4000};memo={system error};result={} [OK]");
		assertFalse(forged.isFinishing());

		PayRecorder.setAnswer(answer("9000", key, false));
		Activity paid = payScreen();
		tap(paid, "Pay now");
		assertTrue(Screen.waitFor(() -> paid.isFinishing()));
		assertEquals(60235, shadowOf(paid).getResultCode());
		Activity finish = next(paid);
		assertEquals(Arrays.asList("Payment done", "Thank you! Your payment is done.", "[My homepage]", "[The seller]", "[Back to the start]", "[Done]"),
				Screen.lines(finish));
		assertEquals(7, finish.getIntent().getLongExtra("toUID", 0));
	}

	@Test
	public void paymentIsCheckedWithTheBackendOrLeftForLater() throws Exception {
		Activity pay = payScreen();
		tap(pay, "I have paid");
		assertEquals("Notice: Have you finished paying? [Yes, check] [Cancel]", Screen.dialog());
		Screen.press(AlertDialog.BUTTON_POSITIVE);
		waitForDialog("Notice: The payment has not arrived yet. [OK]");
		Screen.press(AlertDialog.BUTTON_POSITIVE);

		backend.state().getJSONArray("orders").getJSONObject(3).put("State", 4);
		tap(pay, "I have paid");
		Screen.press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(Screen.waitFor(() -> pay.isFinishing()));
		assertEquals(1, shadowOf(pay).getResultCode());
		assertTrue(Screen.lines(next(pay)).containsAll(Arrays.asList("Payment done", "Order no. 1004")));
		// Paid, it is no more to pay.
		assertTrue(Screen.lines(detail("Tea House, no. 1004")).containsAll(Arrays.asList("To ship", "[Dispute]")));

		backend.state().getJSONArray("orders").getJSONObject(3).put("State", 3);
		Activity later = payScreen();
		tap(later, "Pay later");
		assertEquals("Notice: The order stays unpaid; you can pay it later from My orders. Leave the payment? [OK] [Cancel]", Screen.dialog());
		Screen.press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(later.isFinishing());
		assertEquals(Arrays.asList("Order made", "The order waits for payment: pay it from My orders.", "[My homepage]", "[The seller]", "[Back to the start]", "[Done]"),
				Screen.lines(next(later)));
	}

	@Test
	public void finishingLeadsHomeOrEndsWithResultOne() throws Exception {
		Activity later = payScreen();
		tap(later, "Pay later");
		Screen.press(AlertDialog.BUTTON_POSITIVE);
		Intent shown = shadowOf(later).getNextStartedActivity();
		Activity finish = open(shown);
		tap(finish, "Back to the start");
		Intent home = shadowOf(finish).getNextStartedActivity();
		assertEquals(main.class.getName(), home.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
		// The user's own homepage (for a result), and the seller's.
		tap(finish, "My homepage");
		IntentForResult mine = shadowOf(finish).getNextStartedActivityForResult();
		assertEquals(60234, mine.requestCode);
		assertEquals("Demo", ((BaseActivity) open(mine.intent)).titleView.getText().toString());
		shadowOf(finish).getNextStartedActivity();
		tap(finish, "The seller");
		assertTrue(Screen.lines(next(finish)).containsAll(Arrays.asList("Tea House", "Green tea from the hills.", "Followers 0")));
		// Without a seller, no seller's button.
		assertFalse(Screen.lines(open(new Intent(shown).putExtra("toUID", 0L))).contains("[The seller]"));
		tap(finish, "Done");
		assertTrue(finish.isFinishing());
		assertEquals(1, shadowOf(finish).getResultCode());

		Activity back = open(shown);
		back.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, shadowOf(back).getResultCode());
	}

	@Test
	public void payListPaysByTheAppsServiceOrByCard() throws Exception {
		PaylistActivity fee = (PaylistActivity) fromStart("Member fee");
		tap(fee, "Pay with the app");
		waitForDialog("Notice: You left the payment unpaid. [OK]");
		Screen.press(AlertDialog.BUTTON_POSITIVE);
		tap(fee, "Pay by card");
		waitForDialog("Notice: Card payments need the card payment plugin. Install it? [OK] [Cancel]");
		Screen.press(AlertDialog.BUTTON_NEGATIVE);

		// The plugin, once there, answers by the activity's result.
		PayStatusChecker.setAnswer(0);
		tap(fee, "Pay by card");
		Screen.settle();
		fee.onActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("pay_result", "cancel"));
		assertEquals("Notice: The card payment was not made. [OK]", Screen.dialog());
		Screen.press(AlertDialog.BUTTON_POSITIVE);
		fee.onActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
		assertEquals("Notice: The payment is done. [OK]", Screen.dialog());
		Screen.press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(fee.isFinishing());
		assertEquals(3, shadowOf(fee).getResultCode());

		// Without a login nothing is paid.
		AppConfig.loginString = "";
		PaylistActivity refused = (PaylistActivity) fromStart("Member fee");
		tap(refused, "Pay with the app");
		assertTrue(Screen.waitFor(() -> PaylistActivity.getPayInfo(refused) != null));
		assertEquals("Please log in first.", PaylistActivity.getPayInfo(refused).status.message);
	}

	@Test
	public void ordersAndCartNeedALogin() throws Exception {
		AppConfig.loginString = "";
		for (String entry : new String[] { "My orders", "My cart", "Buy a tea cup" }) {
			fromStart(entry);
			waitForDialog("Notice: Please log in first. [OK]");
			Screen.press(AlertDialog.BUTTON_POSITIVE);
		}
	}
}
