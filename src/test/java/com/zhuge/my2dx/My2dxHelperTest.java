/*
 * Drives the static entry points of My2dxHelper against one Robolectric activity and checks only
 * what they leave behind: the next intent the shadow activity recorded, lines in ShadowLog, the
 * latest alert dialog, and files under the activity's files directory. The instance initializer
 * hands the activity to init before any test body runs, because none of the helper calls here take
 * a context of their own. JUnit builds a fresh instance for each test, so each test gets its own
 * activity.
 */
package com.zhuge.my2dx;

import static com.zhuge.my2dx.My2dxHelper.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.pm.*;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class My2dxHelperTest {
	private final Activity activity = Robolectric.setupActivity(Activity.class);

	{
		init(activity);
	}

	/**
	 * Removes and returns the next recorded intent, so each call sees a different one, and gives
	 * null once none are left.
	 */
	private Intent started() {
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Matches a substring of the whole log list's text, so msg may match any part of a logged
	 * entry.
	 */
	private boolean logged(String tag, String msg) {
		return ShadowLog.getLogsForTag(tag).toString().contains(msg);
	}

	@Test
	public void readsConfigAndStrings() {
		// The test expects numeric strings such as "12" to be parsed, and non-numeric or absent
		// keys to fall back to the default.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("i", 7)
				.putString("s", "12").putString("x", "no").putBoolean("b", true).apply();
		assertEquals(7, getConfigInt("i", 1));
		assertEquals(12, getConfigInt("s", 1));
		assertEquals(1, getConfigInt("x", 1));
		assertEquals(1, getConfigInt("none", 1));
		assertEquals("no", getConfigString("x", "d"));
		assertTrue(getConfigBool("b", false));
		// Expects lookup of a string resource by its name, with an unknown name giving the
		// default.
		assertEquals("My2dx", getStringWithKey("app_name", "d"));
		assertEquals("d", getStringWithKey("none", "d"));
	}

	@Test
	public void opensMarketPages() {
		rateUs();
		assertEquals("market://details?id=com.zhuge.my2dx", started().getDataString());
		openMarketForApp("sub.app");
		assertEquals("market://details?id=sub.app", started().getDataString());
	}

	@Test
	public void shares() {
		shareThisApp();
		// The send intent is wrapped in a chooser, so its text sits in EXTRA_INTENT.
		Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("=com.zhuge.my2dx"));
	}

	@Test
	public void exitAsksFirst() {
		// Cancel comes first, so the next loop's assertFalse proves cancel left the activity
		// running; OK then finishes it, and idling the looper runs the posted click handler.
		for (int button : new int[] {AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
			assertFalse(activity.isFinishing());
			onExit();
			ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
			ShadowLooper.idleMainLooper();
		}
		assertTrue(activity.isFinishing());
	}

	@Test
	public void countsEvents() {
		umengCount("ev");
		assertTrue(logged("zglog", "ev"));
		// The "@@@@@@" separator splits keys and values. Two keys and two values are expected to
		// be logged as a map, and mismatched counts as a wrong_ line.
		umengCount("t", "a@@@@@@b", "1@@@@@@2");
		assertTrue(logged("zglog", "t\t\t{a=1, b=2}"));
		umengCount("t", "a@@@@@@b", "1");
		assertTrue(logged("zglog", "wrong_[a, b]_[1]"));
	}

	@Test
	public void showsIntersitial() {
		showIntersitial();
		assertTrue(logged("AdUtils", "showImmediately"));
	}

	@Test
	public void downloadsOncePerPath() throws Exception {
		File src = File.createTempFile("img", null);
		// The source holds byte 1 and then byte 2, but d/a must still hold 1, so a second download
		// to the same path must not overwrite it. The sleep allows for a copy that finishes after
		// the call returns.
		for (byte b = 1; b < 3; b++) {
			Files.write(src.toPath(), new byte[] {b});
			downloadImage(src.toURI().toString(), "d", "a");
			Thread.sleep(1000);
			assertEquals(1, Files.readAllBytes(new File(activity.getFilesDir(), "d/a").toPath())[0]);
		}
	}

	@Test
	public void findsAndOpensOtherApps() {
		assertTrue(isPackageIsInstatlled("com.zhuge.my2dx"));
		assertFalse(isPackageIsInstatlled("sub.app"));
		// No launcher activity exists yet, so this call only has to not throw.
		openSubApp("sub.app");
		ResolveInfo info = new ResolveInfo();
		ActivityInfo main = info.activityInfo = new ActivityInfo();
		main.packageName = main.name = "sub.app";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
				.addCategory(Intent.CATEGORY_LAUNCHER).setPackage("sub.app"), info);
		openSubApp("sub.app");
		assertEquals("com.zhuge.my2dx", started().getStringExtra("ZGFromPackage"));
	}
}
