/*
 * Drives the app's account screens through their views against the test backend, then checks what
 * the user and the backend end up with: toasts, dialogs, started intents, result codes, the
 * "login" shared preferences and the backend's stored JSON. Most tests reach a screen the way a
 * user would, from the home menu's Settings entry, and started() takes the next intent each screen
 * launched so the following screen can be built from it. The static AppConfig.loginString and the
 * "login" preferences together hold the session, so logIn sets both before a test needs a
 * logged-in user. Toast checks look only at the latest toast, so tests reset the toast shadow
 * between two identical expected messages.
 */
package cn.ralrotra.client3235644;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3235644.view.BaseMenuBar;

import host.Screen;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends BackendTest {
	/** What the activity started last, checked to be of that class. */
	private static Intent started(Activity from, Class<?> type) {
		// getNextStartedActivity removes the intent from the shadow's queue, so each call consumes
		// one start; if nothing was started, the intent is null and the test fails at getComponent
		// rather than with an assertion message.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** From the start: the menu's Settings entry. */
	private OptionListActivity options() throws Exception {
		// Builds a new home screen on each call, so every caller begins from the start rather than
		// from a screen left by an earlier step.
		main home = build(main.class, new Intent());
		home.findViewById(R.id.base_menu_button).performClick();
		final BaseMenuBar menu = (BaseMenuBar) home.findViewById(R.id.base_menubar);
		// Settings is tapped only once the menu bar reports itself open, and the wait's result is
		// asserted, so a menu that never opens fails here rather than at the tap.
		assertTrue(Screen.waitFor(() -> menu.isOpen()));
		Screen.tap(home, "Settings");
		return build(OptionListActivity.class, started(home, OptionListActivity.class));
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static void toast(String text) throws Exception {
		// Waits until the latest toast equals text, which also serves as the failure message; an
		// older toast with the same text still counts, which is why tests call ShadowToast.reset()
		// before expecting the same message twice.
		assertTrue(text, Screen.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast())));
	}

	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
	}

	private String logIn(String user) {
		// Logs in on the backend directly, skipping the login screen, and stores what a login
		// through the screen is checked to store: the session in AppConfig plus the "loginstr" and
		// "username" keys; commit writes synchronously, so the next screen built sees them.
		AppConfig.loginString = backend.login(user);
		prefs("login").edit().putString("loginstr", AppConfig.loginString).putString("username", user).commit();
		return AppConfig.loginString;
	}

	@Test
	public void loginByNameKeepsTheLogin() throws Exception {
		OptionListActivity options = options();
		Screen.tap(options, "Log in");
		LoginActivity login = build(LoginActivity.class, started(options, LoginActivity.class));
		type(login, R.id.et_username, "demo");
		type(login, R.id.et_password, "demo12");
		login.findViewById(R.id.btn_login).performClick();
		// This first password is one character short of the right one, so the login fails with a
		// toast and leaves the screen open.
		toast("Wrong user name or password.");
		assertFalse(login.isFinishing());

		type(login, R.id.et_password, "demo123");
		login.findViewById(R.id.btn_login).performClick();
		assertTrue(Screen.waitFor(login::isFinishing));
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertFalse(AppConfig.loginString.isEmpty());
		assertEquals(AppConfig.loginString, prefs("login").getString("loginstr", ""));
		assertEquals("demo", prefs("login").getString("username", ""));
	}

	@Test
	public void phoneLoginSendsACodeCountsDownAndLogsInWithIt() throws Exception {
		OptionListActivity options = options();
		Screen.tap(options, "Log in by phone");
		BaseActivity phone = build(BaseActivity.class, started(options, BaseActivity.class));
		Button send = (Button) phone.findViewById(R.id.wlogin_send_code);
		type(phone, R.id.wlogin_phone, "13800138000");
		send.performClick();
		// Sending disables the button and starts a countdown whose first shown value is 59 s; the
		// code itself is then read from the backend's phoneCodes map, keyed by phone number.
		assertTrue(Screen.waitFor(() -> !send.isEnabled() && send.getText().toString().equals("Resend in 59 s")));
		assertTrue(Screen.waitFor(() -> backend.state().has("phoneCodes")));
		String code = backend.state().getJSONObject("phoneCodes").getString("13800138000");

		// Picks a code that is sure to differ from the real one: if the backend issued 000000, the
		// test types 000001, otherwise it types 000000.
		type(phone, R.id.wlogin_code, code.equals("000000") ? "000001" : "000000");
		phone.findViewById(R.id.wlogin_submit).performClick();
		toast("The code is wrong.");
		assertFalse(phone.isFinishing());

		type(phone, R.id.wlogin_code, code);
		phone.findViewById(R.id.wlogin_submit).performClick();
		toast("Welcome, Demo.");
		assertTrue(phone.isFinishing());
		assertFalse(AppConfig.loginString.isEmpty());
	}

	@Test
	public void phoneLoginChecksThePhoneAndItsLinksOpenOrWarn() throws Exception {
		OptionListActivity options = options();
		Screen.tap(options, "Log in by phone");
		BaseActivity phone = build(BaseActivity.class, started(options, BaseActivity.class));
		phone.findViewById(R.id.wlogin_send_code).performClick();
		// The empty and ten-digit numbers are rejected by toasts that are checked at once without
		// waiting; an eleven-digit number the backend doesn't know comes back as a notice dialog.
		assertEquals("Enter your phone number.", ShadowToast.getTextOfLatestToast());
		type(phone, R.id.wlogin_phone, "1380013800");
		phone.findViewById(R.id.wlogin_send_code).performClick();
		assertEquals("A phone number has 11 digits.", ShadowToast.getTextOfLatestToast());
		type(phone, R.id.wlogin_phone, "13900000000");
		phone.findViewById(R.id.wlogin_send_code).performClick();
		assertTrue(Screen.waitFor(() -> "Notice: No user has the phone number 13900000000. [OK]".equals(Screen.dialog())));

		Screen.press(AlertDialog.BUTTON_POSITIVE);
		Screen.tap(phone, "Terms of use");
		Intent terms = shadowOf(phone).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, terms.getAction());
		// Terms of use opens an ACTION_VIEW intent on the backend's page, while Help only shows a
		// toast saying its link is unavailable.
		assertEquals("http://127.0.0.1:18321/pages/terms.html", terms.getDataString());
		Screen.tap(phone, "Help");
		assertEquals("This link is not available.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void userInfoLoggedOutOffersLoginRegisterOrCancelAndRegisterLeavesTheUserLoggedIn() throws Exception {
		UserInfoActivity info = build(UserInfoActivity.class, new Intent());
		assertTrue(Screen.lines(info).containsAll(Arrays.asList("You are not logged in.", "[Account]")));
		Screen.tap(info, "Account");
		assertEquals("Notice: You are not logged in. [Log in] [Cancel]", Screen.dialog());
		Screen.press(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(info.isFinishing());
		Screen.tap(info, "Account");
		Screen.press(AlertDialog.BUTTON_POSITIVE);
		// Log in starts LoginActivity with the isExtends extra set and closes the info screen, so
		// a new info screen is built for the register path.
		assertTrue(started(info, LoginActivity.class).getBooleanExtra("isExtends", false));
		assertTrue(info.isFinishing());

		info = build(UserInfoActivity.class, new Intent());
		Screen.tap(info, "Account");
		// The neutral button is the register choice; the first attempt reuses the existing user
		// name demo and must be refused.
		Screen.press(AlertDialog.BUTTON_NEUTRAL);
		RegActivity reg = build(RegActivity.class, started(info, RegActivity.class));
		type(reg, R.id.reg_username, "demo");
		type(reg, R.id.reg_password, "secret");
		reg.findViewById(R.id.reg_submit).performClick();
		toast("The user name demo is taken.");
		type(reg, R.id.reg_username, "alice");
		reg.findViewById(R.id.reg_submit).performClick();
		toast("Welcome, alice. You are registered.");
		assertTrue(reg.isFinishing());
		assertEquals("alice", prefs("login").getString("username", ""));
		// The registered user is the last entry of the users array, and its Password and UserID
		// are joined into one string so a single assertion checks both.
		JSONArray users = backend.state().getJSONArray("users");
		// the next id after the largest stored (8)
		assertEquals("secret 9", users.getJSONObject(users.length() - 1).getString("Password") + " " + users.getJSONObject(users.length() - 1).getInt("UserID"));

		info = build(UserInfoActivity.class, new Intent());
		// The new info screen shows alice as both user name and nickname, with an empty phone
		// line, since registration asked for no phone.
		assertTrue(Screen.lines(info).contains("User name: alice\nNickname: alice\nPhone: "));
	}

	@Test
	public void userInfoLoggedInOffersLogoutAndItsCancel() throws Exception {
		logIn("demo");
		// Seeds TSID and haveSend in the app's default preferences file, which is named after the
		// package, so the logout below can be seen clearing them.
		prefs(RuntimeEnvironment.getApplication().getPackageName() + "_preferences").edit().putString("TSID", "t1").putBoolean("haveSend", true).commit();
		OptionListActivity options = options();
		Screen.tap(options, "User info");
		UserInfoActivity info = build(UserInfoActivity.class, started(options, UserInfoActivity.class));
		assertTrue(Screen.lines(info).contains("User name: demo\nNickname: Demo\nPhone: 13800138000"));
		Screen.tap(info, "Account");
		assertEquals("Notice: Log out of this account? [OK] [Cancel]", Screen.dialog());
		Screen.press(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(info.isFinishing());
		assertFalse(AppConfig.loginString.isEmpty());

		Screen.tap(info, "Account");
		Screen.press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(info.isFinishing());
		assertEquals("", AppConfig.loginString);
		// Both getString calls default to x, so an empty result means both keys are stored as
		// empty strings; had either key been removed, the result would contain x.
		assertEquals("", prefs("login").getString("loginstr", "x") + prefs("login").getString("username", "x"));
		SharedPreferences app = prefs(RuntimeEnvironment.getApplication().getPackageName() + "_preferences");
		assertEquals("", app.getString("TSID", "x"));
		assertFalse(app.getBoolean("haveSend", true));
	}

	@Test
	public void manageAccountRowsOpenTheirScreens() throws Exception {
		OptionListActivity options = options();
		Screen.tap(options, "Account");
		assertEquals("Account: Change your user name or password, or switch to another account. [Manage account] [Cancel]", Screen.dialog());
		Screen.press(AlertDialog.BUTTON_POSITIVE);
		ManageAccountActivity manage = build(ManageAccountActivity.class, started(options, ManageAccountActivity.class));
		assertTrue(Screen.lines(manage).containsAll(Arrays.asList("Change user name", "Change password", "Switch account", "User info")));
		Class<?>[] screens = { ChangeUsernameActivity.class, ChangePasswordActivity.class, LoginActivity.class, UserInfoActivity.class };
		// Row i is expected to start screens[i], so the array's order must follow the rows' order;
		// performItemClick gets no row view, only the position and the id.
		for (int i = 0; i < screens.length; i++) {
			manage.listView.performItemClick(null, i, i);
			started(manage, screens[i]);
		}
	}

	@Test
	public void changePasswordChecksTheOldOne() throws Exception {
		logIn("demo");
		ChangePasswordActivity change = build(ChangePasswordActivity.class, new Intent());
		type(change, R.id.et_old_pwd, "demo12");
		type(change, R.id.et_new_pwd, "demo456");
		change.findViewById(R.id.btn_change_pwd).performClick();
		toast("The old password is wrong.");
		assertFalse(change.isFinishing());

		type(change, R.id.et_old_pwd, "demo123");
		change.findViewById(R.id.btn_change_pwd).performClick();
		toast("Your password has been changed.");
		assertTrue(Screen.waitFor(change::isFinishing));
		assertEquals("demo456", backend.state().getJSONArray("users").getJSONObject(0).getString("Password"));
	}

	@Test
	public void changeUsernameIsSavedAndShows() throws Exception {
		logIn("demo");
		ChangeUsernameActivity change = build(ChangeUsernameActivity.class, new Intent());
		type(change, R.id.et_new_username, "demo2");
		type(change, R.id.et_username_password, "wrong");
		change.findViewById(R.id.btn_trans_username).performClick();
		toast("The password is wrong.");

		type(change, R.id.et_username_password, "demo123");
		change.findViewById(R.id.btn_trans_username).performClick();
		toast("Your user name is now demo2.");
		assertTrue(change.isFinishing());
		assertEquals("demo2", prefs("login").getString("username", ""));
		UserInfoActivity info = build(UserInfoActivity.class, new Intent());
		assertTrue(Screen.lines(info).contains("User name: demo2\nNickname: Demo\nPhone: 13800138000"));
		// what the user owns stays the user's
		assertEquals("demo2 demo2", backend.state().getJSONArray("cart").getJSONObject(0).getString("Owner") + " "
				+ backend.state().getJSONArray("orders").getJSONObject(0).getString("Owner"));
	}

	@Test
	public void optionsLogoutEndsTheSessionOnTheBackend() throws Exception {
		OptionListActivity options = options();
		assertTrue(Screen.lines(options).containsAll(Arrays.asList("User info", "Account", "Local settings", "Check for update", "Log in",
				"Log in by phone", "Log out")));
		// Without a network, or logged out, logging out fails.
		network(false);
		Screen.tap(options, "Log out");
		Screen.press(AlertDialog.BUTTON_POSITIVE);
		toast("Logging out failed.");
		network(true);
		// The reset clears the first failure's toast, so the second check must see a new toast
		// with the same text.
		ShadowToast.reset();
		Screen.tap(options, "Log out");
		Screen.press(AlertDialog.BUTTON_POSITIVE);
		toast("Logging out failed.");
		assertFalse(options.isFinishing());

		String session = logIn("demo");
		Screen.tap(options, "Log out");
		assertEquals("Notice: Log out of this account? [OK] [Cancel]", Screen.dialog());
		Screen.press(AlertDialog.BUTTON_POSITIVE);
		toast("You have logged out.");
		assertTrue(options.isFinishing());
		assertEquals(10099, shadowOf(options).getResultCode());
		assertEquals("", AppConfig.loginString + prefs("login").getString("loginstr", ""));
		// The old session string is put back into AppConfig after logout; the info screen still
		// reports no login, which shows that the backend itself ended that session.
		AppConfig.loginString = session;
		UserInfoActivity info = build(UserInfoActivity.class, new Intent());
		assertTrue(Screen.lines(info).contains("You are not logged in."));
	}

	@Test
	public void optionsCheckForUpdateAndOpenLocalSettings() throws Exception {
		OptionListActivity options = options();
		Screen.tap(options, "Check for update");
		assertTrue(Screen.waitFor(() -> Screen.dialog() != null));
		assertEquals("A newer version is available: App：WeShop\nVersion：1.1\nSize：2.4 MB [Download] [Cancel]", Screen.dialog());
		Screen.press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("http://127.0.0.1:18321/download/weshop-1.1.apk", shadowOf(options).getNextStartedActivity().getDataString());

		// Lowering the backend's VersionCode to 1 and Version to 1.0 makes the next check report
		// the app as up to date.
		backend.state().getJSONObject("update").put("VersionCode", 1).put("Version", "1.0");
		Screen.tap(options, "Check for update");
		toast("Version 1.0 is the latest.");

		Screen.tap(options, "Local settings");
		started(options, LocalSettingsActivity.class);
	}

	@Test
	public void hiddenAccountLeavesOutTheAccountRow() throws Exception {
		// Setting HideAccount on the intent removes the Account row from the options list.
		OptionListActivity options = build(OptionListActivity.class, new Intent().putExtra("HideAccount", true));
		assertFalse(Screen.lines(options).contains("Account"));
		// The rows after the first skip icon_menu1: Local settings, now second, shows icon_menu2.
		View row = options.listView.getAdapter().getView(1, null, options.listView);
		assertEquals("Local settings", ((TextView) row.findViewById(R.id.iteminfotext)).getText().toString());
		assertEquals(R.drawable.icon_menu2, shadowOf(((ImageView) row.findViewById(R.id.itemimageview)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void withoutAnAnswerTheScreensSayTheNetworkFailed() throws Exception {
		String failed = RuntimeEnvironment.getApplication().getString(R.string.cAlertNetworkUnavailable);
		OptionListActivity options = options();
		// Stopping the backend makes every later request fail, and each screen is expected to show
		// the same network-unavailable string.
		backend.stop();
		Screen.tap(options, "Check for update");
		toast(failed);
		ShadowToast.reset();
		LoginActivity login = build(LoginActivity.class, new Intent());
		type(login, R.id.et_username, "demo");
		type(login, R.id.et_password, "demo123");
		login.findViewById(R.id.btn_login).performClick();
		toast(failed);
		ShadowToast.reset();
		ChangePasswordActivity change = build(ChangePasswordActivity.class, new Intent());
		change.findViewById(R.id.btn_change_pwd).performClick();
		toast(failed);
		build(UserInfoActivity.class, new Intent());
		// The info screen reports the failure as a notice dialog rather than as a toast.
		assertEquals("Notice: " + failed + " [OK]", Screen.dialog());
	}
}
