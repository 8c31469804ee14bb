package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Reads and drives what the app shows under Robolectric: for the start and the tests. */
public final class Screen {
	/** Runs the main looper until done holds (30 s at most, for a loaded machine); false when it never did. */
	public static boolean waitFor(Callable<Boolean> done) throws Exception {
		for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.call()) {
				return true;
			}
		}
		return false;
	}

	/** Waits until no loading dialog shows. */
	public static void settle() throws Exception {
		waitFor(() -> {
			Dialog dialog = ShadowDialog.getLatestDialog();
			// A ProgressDialog (the loading dialog) is an AlertDialog too: only other alerts end the wait.
			return dialog == null || !dialog.isShowing() || dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog);
		});
	}

	/** The visible texts of an activity, one line each, buttons marked. */
	public static List<String> lines(Activity activity) {
		List<String> lines = new ArrayList<String>();
		collect(activity.getWindow().getDecorView(), lines);
		return lines;
	}

	/** The showing alert dialog's title, message and buttons; null when none shows (or only a loading one). */
	public static String dialog() {
		Dialog latest = ShadowDialog.getLatestDialog();
		if (!(latest instanceof AlertDialog) || latest instanceof ProgressDialog || !latest.isShowing()) {
			return null;
		}
		AlertDialog dialog = (AlertDialog) latest;
		StringBuilder text = new StringBuilder();
		CharSequence title = shadowOf(dialog).getTitle();
		if (title != null && title.length() > 0) {
			text.append(title).append(": ");
		}
		text.append(shadowOf(dialog).getMessage());
		for (int which : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE }) {
			Button button = dialog.getButton(which);
			if (button != null && button.getVisibility() == View.VISIBLE) {
				text.append(" [").append(button.getText()).append("]");
			}
		}
		return text.toString();
	}

	/**
	 * What a tap on the visible text hits: the view showing exactly text, or its nearest clickable
	 * parent; null when no view shows it.
	 */
	public static View find(Activity activity, String text) {
		View view = find(activity.getWindow().getDecorView(), text);
		while (view != null && !view.isClickable() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		return view;
	}

	/** Taps the visible text and runs what the tap posted. */
	public static void tap(Activity activity, String text) {
		find(activity, text).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Presses a button of the showing dialog and runs what it posted. */
	public static void press(int which) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static View find(View view, String text) {
		if (!view.isShown()) {
			return null;
		}
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static void collect(View view, List<String> lines) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			lines.add((view instanceof Button ? "[" + ((TextView) view).getText() + "]" : ((TextView) view).getText().toString()));
		}
		if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
				collect(list.getAdapter().getView(i, null, list), lines);
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), lines);
			}
		}
	}
}
