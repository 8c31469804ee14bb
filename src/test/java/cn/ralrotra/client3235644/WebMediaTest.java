/*
 * Robolectric tests that reach each web and media screen the way a user would, then drive its
 * WebView, chrome client, download listener and media player through their shadows. entry walks
 * from a fresh main activity to the module's entry and returns the intent that entry starts;
 * inner, html and the tests build the target activity from that intent. touch and direct calls on
 * the shadows' clients feed the events, and the main looper is idled or advanced so posted work
 * and timers run before each assertion. Pictures and pages come from the test backend at the local
 * address in GUIDE, files from the emulated external storage.
 */
package cn.ralrotra.client3235644;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.ralrotra.client3235644.view.InnerWebView;

import host.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.HistoryItem;

/*
 * Jobs of web and media (K), each from the start's Explore page entry "Web and media":
 * 1. A web page as the whole app (200083) opens in the HTML mode: its advert on the loading layer
 *    (a tap opens the advert's module), the page loads, the layer fades.
 * 2. The HTML mode's toolbar: back, forward, refresh; back (button or key) on the first page asks
 *    to leave / leaves.
 * 3. Full screen: a touch tucks the toolbar into the home and menu buttons; menu brings it back;
 *    both drag together; home goes back or asks to leave.
 * 4. A page asks for a file: the picker, the app's own file list (browse, pick), the file back to the page.
 * 5. A page's download asks first; its alerts show as the app's dialogs; its script opens app entries.
 * 6. A picture (200080) in the image dialog, then full size in the viewer.
 * 7. The viewer: its actions panel (touch, action button), download, back to the home, close.
 * 8. A clip (200081) in the media player: plays once ready, time and seek bar, play/pause, seek, close.
 * 9. A web page inside the app's screen (200082): picker, downloads, alerts; its links (web pages
 *    load, an action group opens its module, a Taobao redirect goes to Taobao's app), its history,
 *    its title once in, and why it failed.
 */
@RunWith(RobolectricTestRunner.class)
public class WebMediaTest extends BackendTest {
	/**
	 * The guide page the test backend serves; loaded URLs, history entries and titles are compared
	 * against it.
	 */
	private static final String GUIDE = "http://127.0.0.1:18321/web/guide.html";

	/** From the start: the home's Explore page, "Web and media", its page, the entry; the intent that starts. */
	private static Intent entry(String page, String entry) throws Exception {
		// Each call starts its own main activity, so no earlier entry's screens carry over.
		main home = Robolectric.buildActivity(main.class).setup().get();
		Screen.settle();
		Screen.tap(home, "Explore");
		Screen.tap(home, "Web and media");
		BaseActivity media = Robolectric.buildActivity(BaseActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		Screen.settle();
		Screen.tap(media, page);
		// The page tab's entries can appear only after the tab switch, so this waits until the
		// entry can be found before tapping it.
		assertTrue(Screen.waitFor(() -> Screen.find(media, entry) != null));
		Screen.tap(media, entry);
		return shadowOf(media).getNextStartedActivity();
	}

	/**
	 * The module screen that shows the guide inside its own content layout, as opposed to the HTML
	 * mode.
	 */
	private static BaseActivity inner() throws Exception {
		return Robolectric.buildActivity(BaseActivity.class, entry("Web", "Shop guide in the app")).setup().get();
	}

	private static HtmlModeActivity html(String entry) throws Exception {
		// webView may still be null when setup returns, so this waits for it before any test reads
		// it.
		HtmlModeActivity activity = Robolectric.buildActivity(HtmlModeActivity.class, entry("Web", entry)).setup().get();
		assertTrue(Screen.waitFor(() -> activity.webView != null));
		return activity;
	}

	/**
	 * Sends one event at x 10 and the given y, with zero times and no meta state, then idles the
	 * main looper so whatever the handler posted has run.
	 */
	private static void touch(View view, int action, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static WebChromeClient.FileChooserParams accepting(String... types) {
		// Only the accept types vary; mode is single open, with no capture and no title, hint or
		// intent, so the picker the app starts can depend only on the types.
		return new WebChromeClient.FileChooserParams() {
			public int getMode() { return MODE_OPEN; }
			public String[] getAcceptTypes() { return types; }
			public boolean isCaptureEnabled() { return false; }
			public CharSequence getTitle() { return null; }
			public String getFilenameHint() { return null; }
			public Intent createIntent() { return null; }
		};
	}

	/** The picker asked for: its title and the type it offers. */
	private static String picker(ShadowActivity.IntentForResult started) {
		assertEquals(1, started.requestCode);
		Intent get = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
		return started.intent.getStringExtra(Intent.EXTRA_TITLE) + " " + get.getType();
	}

	@Test
	public void webPageOpensInHtmlModeWithItsAdvert() throws Exception {
		HtmlModeActivity activity = html("Web shop");
		assertEquals(GUIDE, shadowOf(activity.webView).getLastLoadedUrl());
		assertTrue(Screen.waitFor(() -> HtmlModeActivity.isAdvertShown(activity)));
		View loading = HtmlModeActivity.getLoadingLayout(activity);
		assertTrue(loading.isShown());
		assertEquals(View.VISIBLE, HtmlModeActivity.getToolbar(activity).getVisibility());
		assertEquals(View.GONE, HtmlModeActivity.getCloseButton(activity).getVisibility());
		assertEquals(View.GONE, HtmlModeActivity.getHomeButton(activity).getVisibility());

		// The page is in: images load, the title is kept, and the advert stays 3 s before the layer fades.
		shadowOf(activity.webView).getWebViewClient().onPageFinished(activity.webView, GUIDE);
		// onPageFinished lifts the image block on the page's settings and keeps the URL as
		// titleSuffix.
		assertFalse(activity.webView.getSettings().getBlockNetworkImage());
		assertEquals(GUIDE, activity.titleSuffix);
		// Two seconds in, the layer still shows; one more second, three in all, and it is gone.
		shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
		assertTrue(loading.isShown());
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		assertFalse(loading.isShown());

		// A failed load says so.
		shadowOf(activity.webView).getWebViewClient().onReceivedError(activity.webView, -2, "net::ERR_NAME_NOT_RESOLVED", GUIDE);
		assertEquals("Loading failed: net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tappingTheAdvertOpensItsModule() throws Exception {
		HtmlModeActivity activity = html("Web shop");
		assertTrue(Screen.waitFor(() -> HtmlModeActivity.isAdvertShown(activity)));
		// A tap on the advert's icon starts module 1 and hides the loading layer at once, without
		// the three-second wait.
		activity.findViewById(R.id.loading_icon).performClick();
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(BaseActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(1, ((ActionItem) opened.getSerializableExtra("ActionItem")).moduleId);
		assertFalse(HtmlModeActivity.getLoadingLayout(activity).isShown());
	}

	@Test
	public void toolbarGoesBackForwardRefreshesAndAsksBeforeLeaving() throws Exception {
		HtmlModeActivity activity = html("Web shop");
		WebView web = activity.webView;
		// The shadow history holds two entries with delivery current, so back lands on GUIDE and
		// forward on delivery again.
		shadowOf(web).pushEntryToHistory(GUIDE);
		shadowOf(web).pushEntryToHistory("http://127.0.0.1:18321/web/delivery.html");
		HtmlModeActivity.getBackButton(activity).performClick();
		assertEquals(GUIDE, web.getUrl());
		HtmlModeActivity.getForwardButton(activity).performClick();
		assertTrue(web.getUrl().endsWith("delivery.html"));
		HtmlModeActivity.getRefreshButton(activity).performClick();
		// Refresh reloads the current page exactly once.
		assertEquals(1, shadowOf(web).getReloadInvocations());

		// The back key goes back too; on the first page the button asks first, the key leaves the app.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The key took the page from delivery back to GUIDE; with no earlier page left, the button
		// asks, and after Cancel the key finishes the activity without asking.
		assertEquals(GUIDE, web.getUrl());
		HtmlModeActivity.getBackButton(activity).performClick();
		assertEquals("Leave the app?: There is no earlier page. [Leave] [Cancel]", Screen.dialog());
		Screen.press(AlertDialog.BUTTON_NEGATIVE);
		assertNull(Screen.dialog());
		assertFalse(activity.isFinishing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void fullScreenTucksTheToolbarIntoButtonsThatDragAndGoBack() throws Exception {
		HtmlModeActivity activity = html("Web shop, full screen");
		assertTrue(activity.webModeInfo.fullScreen);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		View toolbar = HtmlModeActivity.getToolbar(activity);
		ImageView home = HtmlModeActivity.getHomeButton(activity);
		ImageView menu = HtmlModeActivity.getMenuButton(activity);

		// In full screen a touch on the page itself hides the toolbar and shows the two floating
		// buttons.
		touch(activity.webView, MotionEvent.ACTION_DOWN, 50);
		assertEquals(View.GONE, toolbar.getVisibility());
		assertEquals(View.VISIBLE, home.getVisibility());
		assertEquals(View.VISIBLE, menu.getVisibility());

		// Dragging the menu button by 60 px moves both; a small move (5 px or less) is ignored.
		int top = menu.getTop();
		touch(menu, MotionEvent.ACTION_DOWN, 100);
		// Moves are measured from the down point at y 100: 104 is a 4 px move and leaves the
		// button where it is; 164 is 64 px and moves both buttons by 64.
		touch(menu, MotionEvent.ACTION_MOVE, 104);
		assertEquals(top, menu.getTop());
		touch(menu, MotionEvent.ACTION_MOVE, 164);
		assertEquals(top + 64, menu.getTop());
		assertEquals(top + 64, home.getTop());
		// Lifting after a drag is not taken as a tap, so the toolbar stays hidden.
		touch(menu, MotionEvent.ACTION_UP, 164);
		assertEquals(View.GONE, toolbar.getVisibility());

		// A tap on home goes back; with no page before, it asks to leave.
		shadowOf(activity.webView).pushEntryToHistory(GUIDE);
		shadowOf(activity.webView).pushEntryToHistory("http://127.0.0.1:18321/web/delivery.html");
		// Down and up at the same point make a tap: the first goes back from delivery to GUIDE
		// with no dialog, the second finds no earlier page and asks to leave.
		touch(home, MotionEvent.ACTION_DOWN, 200);
		touch(home, MotionEvent.ACTION_UP, 200);
		assertEquals(GUIDE, activity.webView.getUrl());
		assertNull(Screen.dialog());
		touch(home, MotionEvent.ACTION_DOWN, 200);
		touch(home, MotionEvent.ACTION_UP, 200);
		assertTrue(Screen.dialog().contains("Leave the app?"));
		Screen.press(AlertDialog.BUTTON_NEGATIVE);
		// A plain click on home shows a leave question titled with the app's name, unlike the one
		// the touch pair raised.
		home.performClick();
		assertEquals("WeShop: Leave the app? [Leave] [Cancel]", Screen.dialog());
		Screen.press(AlertDialog.BUTTON_NEGATIVE);

		// A tap on menu brings the toolbar back.
		touch(menu, MotionEvent.ACTION_DOWN, 100);
		touch(menu, MotionEvent.ACTION_UP, 100);
		assertEquals(View.VISIBLE, toolbar.getVisibility());
		assertEquals(View.GONE, home.getVisibility());
		assertEquals(View.GONE, menu.getVisibility());
	}

	@Test
	public void aPageGetsAFileFromTheAppsFileList() throws Exception {
		File photos = new File(Environment.getExternalStorageDirectory(), "photos");
		// An empty order.png in a photos folder gives the file list one folder and one file to
		// browse.
		photos.mkdirs();
		File photo = new File(photos, "order.png");
		photo.createNewFile();
		HtmlModeActivity activity = html("Web shop");
		WebChromeClient chrome = shadowOf(activity.webView).getWebChromeClient();
		final Uri[][] picked = new Uri[1][];
		// The page's callback keeps the last value it got in picked[0], so later asserts can see
		// whether it was called with files or with null.
		ValueCallback<Uri[]> page = value -> picked[0] = value;

		chrome.onShowFileChooser(activity.webView, page, accepting("image/*"));
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("Choose a picture image/*", picker(started));

		// The app's file list answers the picker: the storage's folders; ".." goes up, a file is picked.
		FileListActivity files = Robolectric.buildActivity(FileListActivity.class, started.intent.getParcelableExtra(Intent.EXTRA_INTENT)).setup().get();
		assertTrue(Screen.lines(files).containsAll(Arrays.asList(Environment.getExternalStorageDirectory().getPath(), "..", "photos/")));
		shadowOf(files.list).clickFirstItemContainingText("photos/");
		assertEquals(Arrays.asList(photos.getPath(), "..", "order.png"), Screen.lines(files));
		// ".." returns to the storage root, so "photos/" is opened again before the file is
		// picked.
		shadowOf(files.list).clickFirstItemContainingText("..");
		shadowOf(files.list).clickFirstItemContainingText("photos/");
		shadowOf(files.list).clickFirstItemContainingText("order.png");
		assertTrue(files.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(files).getResultCode());
		// The file list's result goes to the HTML activity as the answer to request 1, and the
		// page's callback receives the file's URI.
		shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(files).getResultIntent());
		assertArrayEquals(new Uri[] { Uri.fromFile(photo) }, picked[0]);

		// Any type: the file browser; a second ask while one is open is ignored; a cancel gives nothing.
		chrome.onShowFileChooser(activity.webView, page, accepting(""));
		started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("Choose a file */*", picker(started));
		final boolean[] asked = { false };
		// This second request comes while the first is pending: it starts no picker and its
		// callback is never called, while the first one's cancel reaches the first callback with
		// null.
		chrome.onShowFileChooser(activity.webView, value -> asked[0] = true, accepting());
		shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
		assertNull(picked[0]);
		assertFalse(asked[0]);
	}

	@Test
	public void downloadsAskAlertsShowAndScriptsOpenEntries() throws Exception {
		HtmlModeActivity activity = html("Web shop");
		String file = "http://127.0.0.1:18321/web/photo1.png";
		// The listener only asks: No starts nothing, Yes starts ACTION_VIEW on the file's URL,
		// both seen on the application's shadow rather than the activity's.
		shadowOf(activity.webView).getDownloadListener().onDownloadStart(file, "", "", "image/png", 228);
		assertEquals("WeShop: Download this file? [Yes] [No]", Screen.dialog());
		Screen.press(AlertDialog.BUTTON_NEGATIVE);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		shadowOf(activity.webView).getDownloadListener().onDownloadStart(file, "", "", "image/png", 228);
		Screen.press(AlertDialog.BUTTON_POSITIVE);
		Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(file, view.getDataString());

		// onJsAlert returns true, so the app shows the alert itself; getResult stays false since
		// nothing confirmed the result while the dialog is open.
		JsResult result = new JsResult(done -> { });
		assertTrue(shadowOf(activity.webView).getWebChromeClient().onJsAlert(activity.webView, GUIDE, "Thanks!", result));
		assertEquals("Leave the app?: Thanks! [Close]", Screen.dialog());
		assertFalse(result.getResult());

		((JavascriptInterface) shadowOf(activity.webView).getJavascriptInterface("zhuievent")).open("{\"ActionType\":200080,\"SourceID\":\"2\"}");
		shadowOf(Looper.getMainLooper()).idle();
		Intent image = shadowOf(activity).getNextStartedActivity();
		assertEquals(ImageViewDialogActivity.class.getName(), image.getComponent().getClassName());
		assertEquals("2", image.getStringExtra("SourceID"));
	}

	@Test
	public void pictureShowsInTheDialogThenFullSize() throws Exception {
		Intent intent = entry("Media", "Product photo");
		assertEquals("1", intent.getStringExtra("SourceID"));
		ImageViewDialogActivity dialog = Robolectric.buildActivity(ImageViewDialogActivity.class, intent).setup().get();
		ImageView image = (ImageView) dialog.findViewById(R.id.image);
		// The picture is shown at four fifths of the display width, so a 480 px display gives 384;
		// the wait passes once the bitmap has loaded at that width.
		int width = dialog.getWindowManager().getDefaultDisplay().getWidth() * 4 / 5;
		assertTrue(Screen.waitFor(() -> ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == width));

		// The close view here starts the viewer with the same SourceID and finishes the dialog.
		dialog.findViewById(R.id.close).performClick();
		Intent viewer = shadowOf(dialog).getNextStartedActivity();
		assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
		assertEquals("1", viewer.getStringExtra("SourceID"));
		assertTrue(dialog.isFinishing());

		ImageViewDialogActivity again = Robolectric.buildActivity(ImageViewDialogActivity.class, intent).setup().get();
		// A touch down sent to a fresh dialog's onTouchEvent finishes it.
		again.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertTrue(again.isFinishing());
	}

	@Test
	public void viewerShowsActionsDownloadsGoesHomeAndCloses() throws Exception {
		ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class,
				new Intent().putExtra("SourceID", "1")).setup().get();
		WebView web = (WebView) viewer.findViewById(R.id.viewer_web);
		// The viewer loads the picture from the backend's utility address with the intent's
		// SourceID in the query.
		assertEquals("http://127.0.0.1:18321/utility/Image.png?SourceID=1&Width=0&Height=0", shadowOf(web).getLastLoadedUrl());
		View panel = viewer.findViewById(R.id.viewer_panel);
		assertFalse(panel.isShown());
		// The panel shows on a touch on the picture and hides after 3 s; the Actions button opens
		// and closes its list of actions.
		touch(web, MotionEvent.ACTION_DOWN, 50);
		assertTrue(panel.isShown());
		shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
		assertFalse(panel.isShown());
		Screen.tap(viewer, "Actions");
		assertTrue(Screen.lines(viewer).containsAll(Arrays.asList("Back to the home", "Download")));
		Screen.tap(viewer, "Actions");
		assertFalse(panel.isShown());

		Screen.tap(viewer, "Actions");
		Screen.tap(viewer, "Download");
		assertTrue(Screen.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
		// The file lands in the app's external Pictures folder as picture_ plus the SourceID and
		// .png, here picture_1.png; the toast names that path, and a nonzero length shows bytes
		// were written.
		File saved = new File(viewer.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "picture_1.png");
		assertEquals("The picture is saved as " + saved.getPath() + ".", ShadowToast.getTextOfLatestToast());
		assertTrue(saved.length() > 0);

		Screen.tap(viewer, "Back to the home");
		Intent home = shadowOf(viewer).getNextStartedActivity();
		assertEquals(main.class.getName(), home.getComponent().getClassName());
		// The flags are compared whole: exactly CLEAR_TOP and SINGLE_TOP, nothing else.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());

		// Load errors reaching the viewer's client give the same toast format as the HTML mode.
		shadowOf(web).getWebViewClient().onReceivedError(web, -6, "net::ERR_CONNECTION_REFUSED", "");
		assertEquals("Loading failed: net::ERR_CONNECTION_REFUSED", ShadowToast.getTextOfLatestToast());
		Screen.tap(viewer, "Close");
		assertTrue(viewer.isFinishing());
	}

	@Test
	public void downloadOfAMissingPictureFails() throws Exception {
		ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class,
				new Intent().putExtra("SourceID", "9")).setup().get();
		Screen.tap(viewer, "Actions");
		Screen.tap(viewer, "Download");
		// With SourceID 9 the download ends in the bare failure toast, without an error text.
		assertTrue(Screen.waitFor(() -> "Loading failed".equals(ShadowToast.getTextOfLatestToast())));
	}

	@Test
	public void clipPlaysPausesSeeksAndCloses() throws Exception {
		Intent intent = entry("Media", "Shop video");
		String clip = ((ActionItem) intent.getSerializableExtra("ActionItem")).sourceId;
		// The shadow player is told the clip lasts 120000 ms, that is 2:00, and takes 500 ms to
		// prepare.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(120000, 500));
		MediaPlayerActivity activity = Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup().get();
		TextView time = MediaPlayerActivity.getTimeView(activity);
		assertTrue(MediaPlayerActivity.getLoadingView(activity).isShown());
		assertFalse(time.isShown());

		// After the 500 ms preparation the loading view hides and playback starts without a tap.
		shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
		assertFalse(MediaPlayerActivity.getLoadingView(activity).isShown());
		assertTrue(MediaPlayerActivity.getPlayer(activity).isPlaying());
		assertEquals("film", MediaPlayerActivity.getTitleView(activity).getText().toString());
		// After 30 s of playback the time reads 0:30 / 2:00 and the bar, in percent of the length,
		// is at 30000 / 120000 = 25.
		shadowOf(Looper.getMainLooper()).idleFor(30, TimeUnit.SECONDS);
		assertTrue(Screen.waitFor(() -> time.getText().toString().equals("0:30 / 2:00")));
		assertEquals(25, MediaPlayerActivity.getSeekBar(activity).getProgress());

		MediaPlayerActivity.getPlayPauseButton(activity).performClick();
		assertFalse(MediaPlayerActivity.getPlayer(activity).isPlaying());
		MediaPlayerActivity.getPlayPauseButton(activity).performClick();
		assertTrue(MediaPlayerActivity.getPlayer(activity).isPlaying());

		SeekBar seek = MediaPlayerActivity.getSeekBar(activity);
		// A user change to 75 seeks to 75 % of 120000 ms, which is 90000 ms, and the bar stays at
		// 75.
		shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 75, true);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(90000, MediaPlayerActivity.getPlayer(activity).getCurrentPosition());
		assertEquals(75, seek.getProgress());
		Screen.tap(activity, "Close");
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pageInsideTheAppPicksFilesAsksBeforeDownloadsAndAlerts() throws Exception {
		BaseActivity activity = inner();
		// The inner page is the content layout's first child, an InnerWebView loading GUIDE under
		// the entry's title.
		InnerWebView page = (InnerWebView) activity.contentLayout.getChildAt(0);
		assertEquals(GUIDE, shadowOf(page).getLastLoadedUrl());
		assertEquals("Shop guide in the app", activity.titleView.getText().toString());

		final Uri[][] picked = new Uri[1][];
		WebChromeClient chrome = shadowOf(page).getWebChromeClient();
		chrome.onShowFileChooser(page, value -> picked[0] = value, accepting("image/*"));
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("Choose a picture image/*", picker(started));
		// Here the picker's answer is a plain result Intent with the file's URI as its data; the
		// page receives that URI as a one-element array.
		Uri photo = Uri.parse("file:///sdcard/order.png");
		shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(photo));
		assertArrayEquals(new Uri[] { photo }, picked[0]);
		chrome.onShowFileChooser(page, value -> picked[0] = value, accepting());
		assertEquals("Choose a file */*", picker(shadowOf(activity).getNextStartedActivityForResult()));

		shadowOf(page).getDownloadListener().onDownloadStart(GUIDE, "", "", "text/html", 505);
		// Inside the app's screen the download question and the alert both carry the app's name as
		// their title.
		assertEquals("WeShop: Download this file? [Yes] [No]", Screen.dialog());
		Screen.press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(GUIDE, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

		chrome.onJsAlert(page, GUIDE, "Thanks!", new JsResult(done -> { }));
		assertEquals("WeShop: Thanks! [OK]", Screen.dialog());
	}

	@Test
	public void pageInsideTheAppFollowsWebAndGroupLinksAndTaobaoRedirects() throws Exception {
		BaseActivity activity = inner();
		InnerWebView page = (InnerWebView) activity.contentLayout.getChildAt(0);
		WebViewClient client = shadowOf(page).getWebViewClient();
		// false lets the view load an ordinary page itself, true means the app handled the link;
		// actiongroup:7 starts a module screen with the HOME action type and module 7.
		assertFalse(client.shouldOverrideUrlLoading(page, "http://127.0.0.1:18321/web/delivery.html"));
		assertTrue(client.shouldOverrideUrlLoading(page, "actiongroup:7"));
		ActionItem group = (ActionItem) shadowOf(activity).getNextStartedActivity().getSerializableExtra("ActionItem");
		assertEquals(ActionLauncher.HOME, group.actionType);
		assertEquals(7, group.moduleId);
		// Links of the page's own actions or reloads have nothing to act on here: consumed.
		assertTrue(client.shouldOverrideUrlLoading(page, "action:0"));
		assertTrue(client.shouldOverrideUrlLoading(page, "reload:navid=2"));
		assertNull(shadowOf(activity).getNextStartedActivity());

		// A Taobao redirect: to Taobao's app when it is there, else the page loads it.
		String redirect = "http://redirect.simba.taobao.com/rd?p=1";
		// With no app resolving the redirect the client returns false and starts nothing; once the
		// package manager resolves the view intent, the client starts that package with the
		// redirect as data and returns true.
		assertFalse(client.shouldOverrideUrlLoading(page, redirect));
		assertNull(shadowOf(activity).getNextStartedActivity());
		ResolveInfo taobao = new ResolveInfo();
		taobao.activityInfo = new ActivityInfo();
		taobao.activityInfo.packageName = "com.taobao.taobao";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(redirect)), taobao);
		assertTrue(client.shouldOverrideUrlLoading(page, redirect));
		Intent app = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.taobao.taobao", app.getPackage());
		assertEquals(redirect, app.getDataString());
	}

	@Test
	public void pageInsideTheAppKeepsItsHistoryTakesItsTitleAndSaysWhyItFailed() throws Exception {
		BaseActivity activity = inner();
		InnerWebView page = (InnerWebView) activity.contentLayout.getChildAt(0);
		WebViewClient client = shadowOf(page).getWebViewClient();
		// The server's jump pages stay out of the history; others' do not.
		client.doUpdateVisitedHistory(page, "http://127.0.0.1:18321/Jump.aspx?to=2", false);
		client.doUpdateVisitedHistory(page, "http://example.com/Jump.aspx?to=2", false);
		client.doUpdateVisitedHistory(page, GUIDE, true);
		// Of the three visits historyback holds two, the other host's jump page and GUIDE, with
		// GUIDE recorded last.
		assertEquals(2, page.historyback.size());
		assertEquals(GUIDE, ((HistoryItem) page.historyback.peek()).url);

		// Finished: images load and the screen takes the page's title (Robolectric's is its address);
		// a page without one keeps the entry's.
		client.onPageFinished(new WebView(activity), GUIDE);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Shop guide in the app", activity.titleView.getText().toString());
		// Images are blocked first, so the later false shows that onPageFinished cleared the
		// block.
		page.getSettings().setBlockNetworkImage(true);
		client.onPageFinished(page, GUIDE);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(page.getSettings().getBlockNetworkImage());
		assertEquals(GUIDE, activity.titleView.getText().toString());

		client.onReceivedError(page, -2, "net::ERR_NAME_NOT_RESOLVED", GUIDE);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Loading failed: net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
		final boolean[] cancelled = { false };
		// An SSL error is answered by calling cancel on the handler, which stops that load.
		client.onReceivedSslError(page, new SslErrorHandler() { public void cancel() { cancelled[0] = true; } }, null);
		assertTrue(cancelled[0]);
	}
}
