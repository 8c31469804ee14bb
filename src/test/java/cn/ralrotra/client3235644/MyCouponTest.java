/*
 * Exercises the coupon list screen against BackendTest's backend, whose state the tests edit
 * before or between actions to shape what the screen loads. open sets the login and walks from the
 * home activity through "Mine" and "My coupons". It then builds MyCouponActivity from the intent
 * that home started and waits for the first load. The screen is read back through Screen.lines,
 * Screen.dialog and the activity's static getters, while press, draw and the saved controller
 * drive rows, the draw dialog and lifecycle reloads.
 */
package cn.ralrotra.client3235644;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import host.Screen;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.AppConfig;
import unnamed.CouponInfo;

@RunWith(RobolectricTestRunner.class)
public class MyCouponTest extends BackendTest {
	/**
	 * Set by each open call, so it always controls the activity opened last; tests cycle it
	 * through pause, stop, restart, start and resume to make the screen load again.
	 */
	private ActivityController<MyCouponActivity> controller;

	/** From the start: the home's "Mine" page, its "My coupons" entry; waits for the first load. */
	private MyCouponActivity open(boolean login) throws Exception {
		// With no login the string is empty, and the first load then ends in the "Please log in
		// first." notice rather than a list.
		AppConfig.loginString = login ? backend.login("demo") : "";
		main home = Robolectric.buildActivity(main.class).setup().get();
		Screen.settle();
		Screen.tap(home, "Mine");
		Screen.tap(home, "My coupons");
		controller = Robolectric.buildActivity(MyCouponActivity.class, shadowOf(home).getNextStartedActivity()).setup();
		MyCouponActivity activity = controller.get();
		final ListView list = MyCouponActivity.getCouponListView(activity);
		final View empty = MyCouponActivity.getEmptyView(activity);
		// Any one of three outcomes ends the wait: an adapter set on the list, the empty view
		// shown, or a dialog; callers check which one it was.
		assertTrue(Screen.waitFor(() -> list.getAdapter() != null || empty.isShown() || Screen.dialog() != null));
		return activity;
	}

	private static JSONObject coupon(String title) throws Exception {
		// The smallest coupon the backend lists: owner demo, type 1 and a title, with no amount,
		// period or action.
		return new JSONObject().put("Owner", "demo").put("Type", 1).put("Title", title);
	}

	/** Clicks a view of the row showing the coupon titled title (id 0: the row itself). */
	private static void press(MyCouponActivity activity, String title, int id) {
		ListView list = MyCouponActivity.getCouponListView(activity);
		List coupons = MyCouponActivity.getCoupons(activity);
		for (int i = 0; i < coupons.size(); i++) {
			if (((CouponInfo) coupons.get(i)).title.equals(title)) {
				// A row's adapter position is its index in getCoupons plus one, so coupon 0 sits
				// at position 1; the click uses the same offset.
				View row = list.getAdapter().getView(i + 1, null, list);
				if (id == 0) {
					list.performItemClick(row, i + 1, i + 1);
				} else {
					// A non-zero id clicks that child of a freshly built row view rather than of a
					// row attached to the list.
					row.findViewById(id).performClick();
				}
				return;
			}
		}
		throw new AssertionError("no row " + title);
	}

	/**
	 * Depth-first search returning the first EditText at or under view, or null when there is
	 * none.
	 */
	private static EditText editText(View view) {
		if (view instanceof EditText) {
			return (EditText) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			EditText found = editText(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static void draw(MyCouponActivity activity, String key) {
		Screen.tap(activity, "Draw a coupon");
		// The key goes into the first EditText found in the latest dialog's window; the positive
		// button then submits it, so an empty key is submitted as well.
		editText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText(key);
		Screen.press(AlertDialog.BUTTON_POSITIVE);
	}

	@Test
	public void listShowsEachKindOfRowAndLoadsPageByPage() throws Exception {
		// Twenty fillers make the list span pages: the first load keeps 20 coupons, and scrolling
		// to the end brings the list's count to 28 with the last page reached.
		JSONArray coupons = backend.state().getJSONArray("coupons");
		for (int i = 1; i <= 20; i++) {
			coupons.put(coupon("Filler " + i));
		}
		MyCouponActivity activity = open(true);
		assertEquals("My coupons", activity.titleView.getText().toString());
		List<String> lines = Screen.lines(activity);
		// A full row: amount, limit, uses and note; a plain one: its period or "always"; a type 2 full row hides amount.
		assertTrue(lines.containsAll(Arrays.asList("[Draw a coupon]", "Tap here to refresh", "10 yuan off", "10 yuan",
				"For orders from 100 yuan", "Used 1 of 3", "Valid in every shop", "Use", "View", "Free delivery", "Valid: always",
				"Spring sale", "Valid: 2025.03.01-2025.05.31", "Points from your last order", "Member card", "Used 2 of 10",
				"Offered to you: use it to accept or reject it.", "Filler 13")));
		assertFalse(lines.contains("5 % off"));
		assertEquals(20, MyCouponActivity.getCoupons(activity).size());

		// The end of the list loads page 2, the last.
		final MyCouponActivity.CouponListView list = MyCouponActivity.getCouponListView(activity);
		// The member card's row shows a coupon's amount when reused for it.
		View reused = list.getAdapter().getView(1, list.getAdapter().getView(5, null, list), list);
		assertEquals(View.VISIBLE, reused.findViewById(R.id.item_coupon_amount).getVisibility());
		// The row of a coupon with a note, reused for the member card, shows no note.
		reused = list.getAdapter().getView(5, reused, list);
		assertEquals("", ((TextView) reused.findViewById(R.id.item_coupon_note)).getText().toString());
		// Each poll scrolls down by one list height until page 2 has arrived and the adapter marks
		// the last page.
		assertTrue(Screen.waitFor(() -> {
			list.scrollListBy(list.getHeight());
			return list.getCount() == 28 && list.lastPage;
		}));
		assertTrue(Screen.lines(activity).contains("Filler 20"));

		// The header loads page 1 again.
		coupons.put(0, coupon("Fresh coupon"));
		assertTrue(Screen.waitFor(() -> {
			list.scrollListBy(-list.getHeight());
			return list.getFirstVisiblePosition() == 0;
		}));
		Screen.tap(activity, "Tap here to refresh");
		assertTrue(Screen.waitFor(() -> Screen.lines(activity).contains("Fresh coupon")));
		assertEquals(20, MyCouponActivity.getCoupons(activity).size());
		assertFalse(list.lastPage);
	}

	@Test
	public void emptyListShowsTheEmptyViewAndFailedLoadsSayWhy() throws Exception {
		backend.state().put("coupons", new JSONArray());
		MyCouponActivity activity = open(true);
		assertEquals(View.GONE, MyCouponActivity.getCouponListView(activity).getVisibility());
		assertTrue(Screen.lines(activity).contains("You have no coupons yet."));

		open(false);
		assertEquals("Notice: Please log in first. [OK]", Screen.dialog());
		Screen.press(AlertDialog.BUTTON_POSITIVE);

		// A backend that is down: the network error.
		backend.stop();
		// With the backend stopped, the lifecycle cycle makes the screen reload, and that load
		// fails with the network-unavailable text.
		controller.pause().stop().restart().start().resume();
		String down = "Notice: " + RuntimeEnvironment.getApplication().getString(R.string.cAlertNetworkUnavailable) + " [OK]";
		assertTrue(Screen.waitFor(() -> down.equals(Screen.dialog())));
	}

	@Test
	public void drawByKeyAddsTheCouponAndAWrongKeyShowsWhy() throws Exception {
		MyCouponActivity activity = open(true);
		draw(activity, "WELCOME15");
		assertTrue(Screen.waitFor(() -> "You drew a coupon: Welcome gift (15 yuan) [OK]".equals(Screen.dialog())));
		Screen.press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(Screen.waitFor(() -> Screen.lines(activity).contains("Welcome gift")));
		// Drawing uses up the key, so the backend's couponKeys object ends up empty.
		assertEquals(0, backend.state().getJSONObject("couponKeys").length());

		// The key is spent now: the backend's message shows.
		draw(activity, "WELCOME15");
		assertTrue(Screen.waitFor(() -> "No coupon has the key WELCOME15.".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// An empty key only closes the dialog.
		draw(activity, "");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// Without a network the dialog closes and says so.
		network(false);
		draw(activity, "WELCOME15");
		assertTrue(Screen.waitFor(() -> "The network is not available.".equals(ShadowToast.getTextOfLatestToast()) && !ShadowDialog.getLatestDialog().isShowing()));
	}

	@Test
	public void offeredCouponsAreAcceptedOrRejected() throws Exception {
		MyCouponActivity activity = open(true);
		press(activity, "5 yuan from the shop", R.id.item_coupon_btn_use);
		assertEquals("5 yuan from the shop: This coupon is offered to you. Accept it? [Accept] [Reject]", Screen.dialog());
		Screen.press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(Screen.waitFor(() -> Screen.lines(activity).contains("Valid in the shop that gave it")));
		// Accepting the offer removes LogID from the sixth coupon in the backend state.
		assertFalse(backend.state().getJSONArray("coupons").getJSONObject(5).has("LogID"));

		press(activity, "Birthday gift", R.id.item_coupon_btn_use);
		Screen.press(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(Screen.waitFor(() -> !Screen.lines(activity).contains("Birthday gift")));
		// Rejecting the offer deletes that coupon from the backend, leaving six.
		assertEquals(6, backend.state().getJSONArray("coupons").length());
	}

	@Test
	public void useViewAndRowOpenTheCouponsAction() throws Exception {
		MyCouponActivity activity = open(true);
		// Use and view of a type 1 and of a type 2 coupon, and the row of a plain one.
		String[][] presses = { { "10 yuan off", "use" }, { "10 yuan off", "view" }, { "Member card", "use" },
				{ "Member card", "view" }, { "Free delivery", "row" } };
		for (String[] p : presses) {
			press(activity, p[0], p[1].equals("use") ? R.id.item_coupon_btn_use : p[1].equals("view") ? R.id.item_coupon_btn_view : 0);
			Intent started = shadowOf(activity).getNextStartedActivity();
			// The message names the title and the press, so a failure shows which one started the
			// wrong activity.
			assertEquals(p[0] + " " + p[1], BaseActivity.class.getName(), started.getComponent().getClassName());
			ActionItem item = (ActionItem) started.getSerializableExtra("ActionItem");
			assertEquals(ActionLauncher.HOME, item.actionType);
			assertEquals(1, item.moduleId);
		}
		// A coupon without an action opens nothing.
		press(activity, "Spring sale", 0);
		assertNull(shadowOf(activity).getNextStartedActivity());

		// Back from a coupon's screen, the list is loaded again.
		backend.state().getJSONArray("coupons").getJSONObject(4).put("UsedCount", 3);
		controller.pause().stop().restart().start().resume();
		assertTrue(Screen.waitFor(() -> Screen.lines(activity).contains("Used 3 of 10")));
	}
}
