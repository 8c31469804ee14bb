package cn.ralrotra.client3235644;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import host.Backend;
import host.Screen;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the tests that run against the backend stand-in: starts it on the app's server URL before
 * each test and stops it after. A subclass's own @Before runs after startBackend, its own @After
 * before stopBackend (so they must not be named startBackend or stopBackend). The concrete classes
 * carry their own @RunWith.
 */
public abstract class BackendTest {
	protected Backend backend;
	/** The device's network while network(false) has it off. */
	private static NetworkInfo network;

	@Before
	public void startBackend() throws Exception {
		backend = Backend.start(RuntimeEnvironment.getApplication().getString(R.string.server_url));
	}

	@After
	public void stopBackend() {
		backend.stop();
	}

	/** Builds the activity of type from intent, up to resumed and visible; waits for its loads. */
	protected static <T extends Activity> T build(Class<T> type, Intent intent) throws Exception {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		Screen.settle();
		return activity;
	}

	/** Switches the device's network off, or back on. */
	protected static void network(boolean on) {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		if (!on) {
			network = connectivity.getActiveNetworkInfo();
		}
		shadowOf(connectivity).setActiveNetworkInfo(on ? network : null);
	}
}
