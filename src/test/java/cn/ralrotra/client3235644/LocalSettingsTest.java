/*
 * Drives the local settings screen under Robolectric: it builds the activity, reads its shown
 * lines through Screen.lines, and taps preference rows and dialog choices through set. Each change
 * is then checked in the default shared preferences file and on screen. Changes to the background
 * notification and the check interval are followed through nextService, which reads the services
 * the activity asked to stop or start. A second build of the activity at the end checks that the
 * stored values are shown again.
 */
package cn.ralrotra.client3235644;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.Preference;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import host.Screen;

@RunWith(RobolectricTestRunner.class)
public class LocalSettingsTest {
	/**
	 * Shared by set, nextService and the test, so the test must assign it before calling either
	 * helper.
	 */
	private LocalSettingsActivity activity;

	/** Taps the setting's row, and picks choice from the list it opens, if any; lets each show. */
	private void set(String title, String choice) {
		ListView rows = activity.getListView();
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			if (title.equals(((Preference) rows.getAdapter().getItem(i)).getTitle().toString())) {
				rows.performItemClick(null, i, i);
			}
		}
		// Runs one second of main-looper time so the posted click is handled and its dialog opens
		// before the choice is looked up.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		if (choice != null) {
			// Choices are matched by their item text, so "8" picks the entry whose text is 8,
			// while the summary then reads "8:00".
			ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
			for (int i = 0; i < choices.getAdapter().getCount(); i++) {
				if (choice.equals(choices.getAdapter().getItem(i).toString())) {
					choices.performItemClick(null, i, i);
				}
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
	}

	/**
	 * Each call takes one intent off the shadow's stopped or started queue, so checks must follow
	 * the order the activity issued them; an empty queue gives null.
	 */
	private String nextService(boolean started) {
		Intent intent = started ? shadowOf(activity).getNextStartedService() : shadowOf(activity).getNextStoppedService();
		return intent == null ? null : intent.getComponent().getShortClassName();
	}

	@Test
	public void eachSettingIsKeptAndShownAndNotificationStartsOrStopsTheCheck() throws Exception {
		activity = Robolectric.buildActivity(LocalSettingsActivity.class, new Intent()).setup().get();
		assertEquals(Arrays.asList("Background notification", "On", "Check interval", "Every 6 hours", "Notify from", "7:00", "Notify until",
				"20:00", "Vibrate", "Off", "Local settings"), Screen.lines(activity));
		SharedPreferences settings = activity.getSharedPreferences("cn.ralrotra.client3235644_preferences", Context.MODE_PRIVATE);

		set("Background notification", null);
		// The default here is true, so the check passes only if false was really stored; the other
		// boolean checks default the opposite way for the same reason.
		assertFalse(settings.getBoolean("bgnotification", true));
		assertEquals(".CheckNewService", nextService(false));
		set("Background notification", null);
		assertTrue(settings.getBoolean("bgnotification", false));
		assertEquals(".CheckNewService", nextService(true));

		set("Check interval", "Every hour");
		assertEquals("3600000", settings.getString("interval", ""));
		// A new interval stops the check service first and then starts it again.
		assertEquals(".CheckNewService", nextService(false));
		assertEquals(".CheckNewService", nextService(true));

		set("Notify from", "8");
		set("Notify until", "22");
		set("Vibrate", null);
		assertEquals("8", settings.getString("starttime", ""));
		assertEquals("22", settings.getString("endtime", ""));
		assertTrue(settings.getBoolean("vibrate", false));
		assertTrue(Screen.lines(activity).containsAll(Arrays.asList("Every hour", "8:00", "22:00", "On")));
		assertFalse(Screen.lines(activity).contains("Off"));

		// A freshly built activity must read the stored values back; no "Off" line means vibrate
		// stayed on.
		activity = Robolectric.buildActivity(LocalSettingsActivity.class, new Intent()).setup().get();
		assertTrue(Screen.lines(activity).containsAll(Arrays.asList("Every hour", "8:00", "22:00")));
		assertFalse(Screen.lines(activity).contains("Off"));
	}
}
