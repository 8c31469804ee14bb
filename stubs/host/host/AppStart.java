package host;

import android.app.Activity;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: runs the backend stand-in where the app's server setting points, launches main under
 * Robolectric (the app's host here) and prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() throws Exception {
		Backend backend = Backend.start(RuntimeEnvironment.getApplication().getString(R.string.server_url));
		try {
			Activity activity = Robolectric.buildActivity(main.class).setup().get();
			Screen.settle();
			System.out.println("=== " + activity.getClass().getSimpleName());
			for (String line : Screen.lines(activity)) {
				System.out.println(line);
			}
			if (Screen.dialog() != null) {
				System.out.println("Dialog: " + Screen.dialog());
			}
		} finally {
			backend.stop();
		}
	}
}
