package cn.ralrotra.client3235644;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client3235644.view.CListGMapView;
import cn.ralrotra.client3235644.view.CListMapView;
import cn.ralrotra.client3235644.view.WeShopAroundDetailView;
import cn.ralrotra.client3235644.view.WeShopAroundView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.google.android.gms.maps.GoogleMap;

import host.Backend;
import host.Screen;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.PoiOverlay;
import unnamed.ShopInfo;

/*
 * The jobs of the shops around and the maps, each from the start (the home's Explore page):
 * 1. Shops around: the list by district, page by page (again from page 1 when it starts again), filtered by name
 *    (Explore "Shops around", 200040).
 * 2. A shop's detail (281): its fields and page; its phone dials it; its page's links (web pages
 *    load, an action group opens its module), alerts, and why it failed.
 * 3. A shop's map card (its address in the detail): logo, name, remark, address; "Call" dials.
 * 4. Locating on the map (Explore "Shops map", 200041): Google's map while Baidu's refuses the
 *    app's key (the stand-in always does), Baidu's once it accepts; the locate button toggles.
 * 5. Baidu's map marks the places of its list's entries: a marker tapped shows its card, tapped
 *    again opens the entry (its primary action; 16 is its map card).
 */
@RunWith(RobolectricTestRunner.class)
public class AroundTest extends BackendTest {
	private main home;

	/** From the start: the home's Explore page, its entry; the intent it started, once its load is done. */
	private Intent fromMenu(String entry) throws Exception {
		home = Robolectric.buildActivity(main.class).setup().get();
		Screen.settle();
		Screen.tap(home, "Explore");
		Screen.tap(home, entry);
		Screen.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null || Screen.dialog() != null);
		return shadowOf(home).getNextStartedActivity();
	}

	private BaseActivity openAround() throws Exception {
		BaseActivity activity = build(BaseActivity.class, fromMenu("Shops around"));
		assertTrue(Screen.waitFor(() -> list(activity).getAdapter() != null));
		return activity;
	}

	private static WeShopAroundView around(BaseActivity activity) {
		return (WeShopAroundView) activity.contentLayout.getChildAt(0);
	}

	private static ListView list(BaseActivity activity) {
		return WeShopAroundView.getShopListView(around(activity));
	}

	/** Waits until the list shows count shops. */
	private static void expectShops(BaseActivity activity, int count) throws Exception {
		assertTrue(Screen.waitFor(() -> list(activity).getAdapter().getCount() == count));
	}

	/** Scrolls the shops' list as a finger does: a touch scroll, then where it got to. */
	private static void scroll(BaseActivity activity, int first, int visible, int total) {
		AbsListView.OnScrollListener listener = WeShopAroundView.getScrollStateProvider(around(activity));
		listener.onScrollStateChanged(list(activity), AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		listener.onScroll(list(activity), first, visible, total);
	}

	private static void clickRow(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	private static <T extends View> T first(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = first(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The shop's detail, from the list's row at position. */
	private BaseActivity openDetail(int position) throws Exception {
		BaseActivity around = openAround();
		clickRow(list(around), position);
		Screen.waitFor(() -> shadowOf(around).peekNextStartedActivity() != null);
		return build(BaseActivity.class, shadowOf(around).getNextStartedActivity());
	}

	private static ShadowLocationManager device() {
		return shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
	}

	private static void deviceAt(double latitude, double longitude) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		device().setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
	}

	@Test
	public void shopsAroundListPageByPageByDistrictAndByName() throws Exception {
		BaseActivity activity = openAround();
		assertEquals("Shops around", activity.titleView.getText().toString());
		List<String> lines = Screen.lines(activity);
		// A row: name, the discount tag of a discounting shop, hours (or none), address.
		assertTrue(lines.containsAll(Arrays.asList("All districts", "Green Leaf Tea House", "折", "营业时间: 09:00-21:00",
				"12 Main Street", "Fix-It Phones", "营业时间: 暂无")));
		expectShops(activity, 10);

		// A page that failed is asked for again at the list's end.
		backend.stop();
		scroll(activity, 2, 8, 10);
		assertTrue(Screen.waitFor(() -> WeShopAroundView.getCurrentPage(around(activity)) == 1 && !WeShopAroundView.isLoading(around(activity))));
		backend = Backend.start(activity.getString(R.string.server_url));
		// Reaching the list's end asks for page 2, once; the last page asks for no more.
		scroll(activity, 2, 8, 10);
		expectShops(activity, 13);
		assertTrue(Screen.lines(activity).contains("Stone Bridge Hotel"));
		scroll(activity, 5, 8, 13);
		assertEquals(2, WeShopAroundView.getCurrentPage(around(activity)));

		// A district from the label's dialog: its shops replace the others.
		Screen.tap(activity, "All districts");
		ListView districts = first(WeShopAroundView.getDistrictDialog().getWindow().getDecorView(), ListView.class);
		assertEquals(4, districts.getAdapter().getCount());
		clickRow(districts, 2);
		expectShops(activity, 2);
		assertEquals("Riverside", WeShopAroundView.getDistrictLabel(around(activity)).getText().toString());
		assertTrue(Screen.waitFor(() -> "Shops in Riverside".equals(activity.titleView.getText().toString())));

		// A name searched for, in the district; clearing it shows all again; an empty search brings the hint back.
		EditText search = WeShopAroundView.getSearchInput(around(activity));
		search.performClick();
		assertEquals(View.GONE, WeShopAroundView.getSearchHintView(around(activity)).getVisibility());
		search.setText("tea");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		expectShops(activity, 1);
		assertTrue(Screen.lines(activity).contains("Riverside Tea Garden"));
		assertTrue(Screen.waitFor(() -> "Shops in Riverside named \"tea\"".equals(activity.titleView.getText().toString())));
		search.setText("");
		expectShops(activity, 2);
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertTrue(Screen.waitFor(() -> WeShopAroundView.getSearchHintView(around(activity)).getVisibility() == View.VISIBLE));

		// All districts again: the list starts at page 1, and its end asks for page 2 again.
		Screen.tap(activity, "Riverside");
		clickRow(first(WeShopAroundView.getDistrictDialog().getWindow().getDecorView(), ListView.class), 0);
		expectShops(activity, 10);
		scroll(activity, 5, 5, 10);
		expectShops(activity, 13);
		// A row once without the discount tag shows it for a discounting shop.
		ListView shops = list(activity);
		View row = shops.getAdapter().getView(0, shops.getAdapter().getView(1, null, shops), shops);
		assertEquals(View.VISIBLE, row.findViewById(R.id.around_shop_discount_tag).getVisibility());
	}

	@Test
	public void listErrorsShowTheirMessage() throws Exception {
		// The backend gone before the list loads: the network message.
		home = Robolectric.buildActivity(main.class).setup().get();
		Screen.settle();
		backend.stop();
		ActionItem item = new ActionItem();
		item.actionType = ActionLauncher.AROUND_SHOPS;
		ActionLauncher.launch(home, item, null);
		Screen.waitFor(() -> Screen.dialog() != null && Screen.dialog().contains("server"));
		assertEquals("Notice: " + home.getString(R.string.cAlertNetworkUnavailable) + " [OK]", Screen.dialog());
		backend = Backend.start(home.getString(R.string.server_url));

		// A district the backend no longer has: its message.
		BaseActivity activity = openAround();
		backend.state().getJSONArray("districts").remove(3);
		Screen.tap(activity, "All districts");
		clickRow(first(WeShopAroundView.getDistrictDialog().getWindow().getDecorView(), ListView.class), 3);
		assertTrue(Screen.waitFor(() -> "Notice: No such district: 3 [OK]".equals(Screen.dialog())));
	}

	@Test
	public void shopDetailShowsTheShopAndDials() throws Exception {
		BaseActivity detail = openDetail(0);
		assertEquals("Green Leaf Tea House", detail.titleView.getText().toString());
		assertTrue(Screen.lines(detail).containsAll(Arrays.asList("Green Leaf Tea House", "折", "20% off all teas",
				"营业时间: 09:00-21:00", "12 Main Street", "010-6550 1001", "Loose-leaf teas and light meals.")));
		WeShopAroundDetailView view = (WeShopAroundDetailView) detail.contentLayout.getChildAt(0);
		assertEquals("http://127.0.0.1:18321/pages/shop1.html", shadowOf(WeShopAroundDetailView.getWebView(view)).getLastLoadedUrl());

		Screen.tap(detail, "010-6550 1001");
		Intent dial = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:010-6550 1001", dial.getData().toString());

		// A file the shop's page offers: asked first; yes hands it on, no does nothing.
		shadowOf(WeShopAroundDetailView.getWebView(view)).getDownloadListener().onDownloadStart("http://127.0.0.1:18321/menu.pdf", "", "", "application/pdf", 10);
		assertEquals("Download: This page offers a file. Download it? [Download] [Cancel]", Screen.dialog());
		Screen.press(AlertDialog.BUTTON_NEGATIVE);
		assertNull(shadowOf(detail).getNextStartedActivity());
		shadowOf(WeShopAroundDetailView.getWebView(view)).getDownloadListener().onDownloadStart("http://127.0.0.1:18321/menu.pdf", "", "", "application/pdf", 10);
		Screen.press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("http://127.0.0.1:18321/menu.pdf", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
	}

	@Test
	public void shopWithoutPhoneOrHoursAndUnknownShop() throws Exception {
		BaseActivity detail = openDetail(4);
		assertTrue(Screen.lines(detail).containsAll(Arrays.asList("Fix-It Phones", "营业时间: 暂无", "No phone number")));
		assertEquals(View.INVISIBLE, detail.findViewById(R.id.around_detail_badge).getVisibility());
		Screen.tap(detail, "No phone number");
		assertNull(shadowOf(detail).getNextStartedActivity());

		ActionItem item = new ActionItem();
		item.actionType = 281;
		item.sourceId = "99";
		ActionLauncher.launch(detail, item, null);
		assertTrue(Screen.waitFor(() -> "Notice: No such shop: 99 [OK]".equals(Screen.dialog())));
	}

	@Test
	public void mapCardShowsTheShopAndCalls() throws Exception {
		BaseActivity detail = openDetail(3);
		Screen.tap(detail, "8 Station Road");
		Intent intent = shadowOf(detail).getNextStartedActivity();
		MapCardActivity card = Robolectric.buildActivity(MapCardActivity.class, intent).setup().get();
		Screen.settle();
		assertEquals("Noodle Bar", card.titleView.getText().toString());
		assertTrue(Screen.lines(card).containsAll(Arrays.asList("Noodle Bar", "Open late", "8 Station Road", "010-6550 1004", "Call")));
		Screen.tap(card, "Call");
		Intent dial = shadowOf(card).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:010-6550 1004", dial.getData().toString());
	}

	@Test
	public void googleMapLocatesWhileBaiduRefusesTheKey() throws Exception {
		Intent intent = fromMenu("Shops map");
		assertFalse(MyApplication.instance.permissionGranted);
		assertEquals(CListGMapView.class.getName(), intent.getComponent().getClassName());
		CListGMapView map = Robolectric.buildActivity(CListGMapView.class, intent).setup().get();
		assertEquals("Shops map", map.titleView.getText().toString());
		GoogleMap google = CListGMapView.getMap(map);
		// No fix yet: the map stays where it is.
		Screen.tap(map, "Locate");
		assertTrue(google.isMyLocationEnabled());
		Screen.tap(map, "Locate");

		deviceAt(39.915, 116.404);
		Screen.tap(map, "Locate");
		assertTrue(google.isMyLocationEnabled() && google.getUiSettings().isCompassEnabled());
		assertEquals(39.915, google.getCameraPosition().target.latitude, 1e-9);
		assertEquals(116.404, google.getCameraPosition().target.longitude, 1e-9);
		assertEquals(14f, google.getCameraPosition().zoom, 0);
		Screen.tap(map, "Locate");
		assertFalse(google.isMyLocationEnabled() || google.getUiSettings().isCompassEnabled());

		// Location switched off on the device: its settings open instead.
		device().setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		device().setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		Screen.tap(map, "Locate");
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(map).getNextStartedActivity().getAction());
	}

	@Test
	public void baiduMapLocatesOnceItAcceptsTheKeyAndKeepsItsState() throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		// As if Baidu's key check had accepted the key.
		MyApplication.instance.permissionGranted = true;
		Intent intent = fromMenu("Shops map");
		ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class, intent).setup();
		BaseActivity activity = controller.get();
		CListMapView view = (CListMapView) activity.contentLayout.getChildAt(0);
		assertTrue(Screen.waitFor(() -> CListMapView.poiOverlay(view) != null));

		// No fix yet: the map stays on the list's first place; then the device's fix, followed while locating.
		Screen.tap(activity, "Locate");
		assertTrue(CListMapView.locationClient(view).isStarted());
		assertEquals(39875000, CListMapView.mapView().getMapCenter().getLatitudeE6());
		deviceAt(31.2304, 121.4737);
		CListMapView.locationClient(view).requestLocation();
		assertTrue(Screen.waitFor(() -> CListMapView.mapView().getMapCenter().getLatitudeE6() == 31230400));
		assertEquals(121473700, CListMapView.mapView().getMapCenter().getLongitudeE6());
		Screen.tap(activity, "Locate");
		assertFalse(CListMapView.locationClient(view).isStarted());

		// Turned (the server gone, its list can't come), the screen keeps where its map was; closed, it stops locating.
		Screen.tap(activity, "Locate");
		Bundle state = new Bundle();
		controller.saveInstanceState(state).pause().stop().destroy();
		assertFalse(CListMapView.locationClient(view).isStarted());
		backend.stop();
		BaseActivity again = Robolectric.buildActivity(BaseActivity.class, intent).create().start().restoreInstanceState(state).resume().get();
		assertTrue(again.contentLayout.getChildAt(0) instanceof CListMapView);
		assertTrue(Screen.waitFor(() -> ("Notice: " + again.getString(R.string.cAlertNetworkUnavailable) + " [OK]").equals(Screen.dialog())));
		assertEquals(31230400, CListMapView.mapView().getMapCenter().getLatitudeE6());
	}

	@Test
	public void shopPageFollowsLinksShowsAlertsAndSaysWhyItFailed() throws Exception {
		BaseActivity detail = openDetail(0);
		WebView web = WeShopAroundDetailView.getWebView((WeShopAroundDetailView) detail.contentLayout.getChildAt(0));
		WebViewClient client = shadowOf(web).getWebViewClient();
		assertFalse(client.shouldOverrideUrlLoading(web, "http://127.0.0.1:18321/pages/shop2.html"));
		assertTrue(client.shouldOverrideUrlLoading(web, "actiongroup:3"));
		assertEquals(3, ((ActionItem) shadowOf(detail).getNextStartedActivity().getSerializableExtra("ActionItem")).moduleId);
		// No Taobao app: its redirect just loads; an action link has nothing to act on.
		assertFalse(client.shouldOverrideUrlLoading(web, "http://redirect.simba.taobao.com/rd?p=1"));
		assertTrue(client.shouldOverrideUrlLoading(web, "action:0"));
		assertNull(shadowOf(detail).getNextStartedActivity());

		web.getSettings().setBlockNetworkImage(true);
		client.onPageFinished(web, "http://127.0.0.1:18321/pages/shop1.html");
		assertFalse(web.getSettings().getBlockNetworkImage());
		JsResult result = new JsResult(done -> { });
		assertTrue(shadowOf(web).getWebChromeClient().onJsAlert(web, "", "Tea tasting at 3 pm!", result));
		assertEquals("Notice: Tea tasting at 3 pm! [OK]", Screen.dialog());
		assertFalse(result.getResult());

		client.onReceivedError(web, -6, "net::ERR_CONNECTION_REFUSED", "");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("The shop's page could not load: net::ERR_CONNECTION_REFUSED", ShadowToast.getTextOfLatestToast());
		final boolean[] cancelled = { false };
		client.onReceivedSslError(web, new SslErrorHandler() { public void cancel() { cancelled[0] = true; } }, null);
		assertTrue(cancelled[0]);
	}

	@Test
	public void baiduMapMarksTheListsPlacesShowsTheirCardsAndOpensThem() throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		MyApplication.instance.permissionGranted = true;
		JSONArray entries = backend.state().getJSONObject("lists").getJSONObject("shops-map").getJSONArray("GridItems");
		backend.state().getJSONObject("lists").getJSONObject("shops-map").put("GridItems", new JSONArray().put(entries.get(0)).put(entries.get(2)).put(entries.get(1)));
		BaseActivity activity = build(BaseActivity.class, fromMenu("Shops map"));
		CListMapView view = (CListMapView) activity.contentLayout.getChildAt(0);
		assertTrue(Screen.waitFor(() -> CListMapView.poiOverlay(view) != null));
		// A marker for each entry with a place (the stalls, listed second, have none); the map starts on the first.
		List<OverlayItem> markers = CListMapView.poiItems(view);
		assertEquals(2, markers.size());
		assertEquals(116375000, CListMapView.mapView().getMapCenter().getLongitudeE6());
		assertEquals(39937500, markers.get(1).getPoint().getLatitudeE6());
		PoiOverlay overlay = CListMapView.poiOverlay(view);
		assertTrue(CListMapView.mapView().getOverlays().contains(overlay));
		View card = CListMapView.poiCard();
		assertEquals(View.GONE, card.getVisibility());

		// A marker tapped: its card, at its place; the map tapped elsewhere hides it, the marker stays chosen.
		GeoPoint tea = markers.get(1).getPoint();
		overlay.onTap(tea, CListMapView.mapView());
		assertEquals(View.VISIBLE, card.getVisibility());
		assertEquals("Green Leaf Tea House", ((TextView) card.findViewById(R.id.map_poi_card_title)).getText().toString());
		assertEquals(tea, ((MapView.LayoutParams) card.getLayoutParams()).point);
		overlay.onTap(new GeoPoint(0, 0), CListMapView.mapView());
		assertEquals(View.GONE, card.getVisibility());
		// Tapped again: its one action, the shop's detail.
		overlay.onTap(tea, CListMapView.mapView());
		assertTrue(Screen.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
		assertEquals("Green Leaf Tea House", ((ShopInfo) shadowOf(activity).getNextStartedActivity().getSerializableExtra("AroundShop")).name);

		// Opening cleared the choice: the noodle bar's card, then its primary action, its map card.
		GeoPoint noodles = markers.get(0).getPoint();
		overlay.onTap(tea, CListMapView.mapView());
		overlay.onTap(noodles, CListMapView.mapView());
		assertEquals("Noodle Bar", ((TextView) card.findViewById(R.id.map_poi_card_title)).getText().toString());
		assertNull(shadowOf(activity).getNextStartedActivity());
		overlay.onTap(noodles, CListMapView.mapView());
		MapCardActivity mapCard = Robolectric.buildActivity(MapCardActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		Screen.settle();
		assertTrue(Screen.lines(mapCard).containsAll(Arrays.asList("Noodle Bar", "Open late", "8 Station Road", "010-6550 1004")));
	}
}
