package cn.ralrotra.client3235644.view;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.R;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;

import java.util.ArrayList;

import unnamed.ActionLauncher;
import unnamed.AlertHelper;
import unnamed.CListMapLocateClickListener;
import unnamed.CListMapPauseHelper;
import unnamed.CListMapStateRestorer;
import unnamed.ListPage;
import unnamed.MapDestroyCallback;
import unnamed.MapInitTask;
import unnamed.MapLocationListener;
import unnamed.MapResumeCallback;
import unnamed.MapSaveStateCallback;
import unnamed.PoiOverlay;

/**
 * Baidu's map, with the locate button: on, it locates the user and follows each fix, the compass
 * on; off, it stops. Its activity hands it its pause, resume, close and saved state. It loads the
 * list its action names and marks its entries' places (MapInitTask, PoiOverlay): a tap on a
 * marker shows the entry's card, a second tap opens the entry.
 */
public final class CListMapView extends FrameLayout {
	/** The app's one Baidu map. */
	private static MapView mapView;
	private BaseActivity activity;
	private Handler handler = new Handler();
	private MapController mapController;
	private MyLocationOverlay compass;
	private LocationData locationData = new LocationData();
	private LocationClient locationClient;
	private Button locateButton;
	private boolean locating;
	/** The loaded list, its entries' markers, and the entry whose card shows (-1: none). */
	private ListPage pageData;
	private ArrayList poiItems = new ArrayList();
	private PoiOverlay overlay;
	private int selectedIndex = -1;
	/** The card a tapped marker shows, on the app's one map. */
	private static View poiCard;

	/** Loads the list on its own thread; posted back, its entries go on the map, or its error shows. */
	private static final class PageLoader implements Runnable {
		private CListMapView view;
		private String error;

		PageLoader(CListMapView view) {
			this.view = view;
		}

		@Override
		public void run() {
			if (view.pageData == null && error == null) {
				try {
					view.pageData = AlertHelper.loadList(view.activity, view.activity.actionItem, "", 1, 0, null);
					error = view.pageData.status.success ? null : view.pageData.status.message;
				} catch (Exception e) {
					error = view.activity.getString(R.string.cAlertNetworkUnavailable);
				}
				if (error != null) {
					view.handler.post(this);
				} else if (!view.pageData.gridItems.isEmpty()) {
					// A list without entries leaves the map as it is.
					view.handler.post(new MapInitTask(view));
				}
				return;
			}
			ActionLauncher.showAlert(view.activity, error, null);
		}
	}

	public CListMapView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		mapView = new MapView(activity);
		addView(mapView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mapController = mapView.getController();
		compass = new MyLocationOverlay(mapView);
		mapView.getOverlays().add(compass);
		locationClient = new LocationClient(activity);
		locationClient.registerLocationListener(new MapLocationListener(this));
		locateButton = new Button(activity);
		locateButton.setText(R.string.map_locate);
		locateButton.setBackgroundResource(R.drawable.map_locate_off);
		locateButton.setOnClickListener(new CListMapLocateClickListener(this));
		addView(locateButton, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.BOTTOM));
		activity.resumeCallback = new MapResumeCallback(this);
		activity.pauseHelper = new CListMapPauseHelper(this);
		activity.destroyListener = new MapDestroyCallback(this);
		activity.saveStateListener = new MapSaveStateCallback(this);
		activity.stateRestorer = new CListMapStateRestorer(this);
		new Thread(new PageLoader(this)).start();
	}

	/** Locating asks for a fix by satellite, in Baidu's coordinates. */
	public static void prepareLocation(CListMapView view) {
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		view.locationClient.setLocOption(option);
	}

	public static MapView mapView() {
		return mapView;
	}

	public static BaseActivity activity(CListMapView view) {
		return view.activity;
	}

	public static Handler handler(CListMapView view) {
		return view.handler;
	}

	public static MapController mapController(CListMapView view) {
		return view.mapController;
	}

	public static MyLocationOverlay compass(CListMapView view) {
		return view.compass;
	}

	public static LocationData locationData(CListMapView view) {
		return view.locationData;
	}

	public static LocationClient locationClient(CListMapView view) {
		return view.locationClient;
	}

	public static View locateButton(CListMapView view) {
		return view.locateButton;
	}

	public static boolean isLocating(CListMapView view) {
		return view.locating;
	}

	public static void setLocating(CListMapView view, boolean locating) {
		view.locating = locating;
	}

	public static ListPage pageData(CListMapView view) {
		return view.pageData;
	}

	public static ArrayList poiItems(CListMapView view) {
		return view.poiItems;
	}

	public static void setOverlay(CListMapView view, PoiOverlay overlay) {
		view.overlay = overlay;
	}

	/** The entries' markers (set by setOverlay). */
	public static PoiOverlay poiOverlay(CListMapView view) {
		return view.overlay;
	}

	public static View poiCard() {
		return poiCard;
	}

	public static void setPoiCard(View card) {
		poiCard = card;
	}

	public static int selectedIndex(CListMapView view) {
		return view.selectedIndex;
	}

	public static void setSelectedIndex(CListMapView view, int index) {
		view.selectedIndex = index;
	}
}
