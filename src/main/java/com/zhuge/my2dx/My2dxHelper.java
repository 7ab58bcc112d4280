/*
 * Static helpers around one stored Context and its default SharedPreferences: config reads, string
 * resources looked up by name, analytics events, rate, share and exit dialogs, ads, image
 * downloads, and launching other apps. Call init before anything else, because every method reads
 * the static fields it sets. The methods that show dialogs cast the context to Activity, so those
 * need init to get an Activity.
 */
package com.zhuge.my2dx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.uut.uutadsdk.utils.AdUtils;
import com.uut.zgsdk.ZGAndroidUtils;
import com.uut.zgsdk.ZGDownloadUtils;
import com.uut.zgsdk.ZGExitUtils;
import com.uut.zgsdk.ZGRateUtils;
import com.uut.zgsdk.ZGShareUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

public class My2dxHelper {
	private static Context context;
	private static SharedPreferences shp;

	/**
	 * Overwrites the shared context and preferences, so a later call redirects every helper.
	 */
	public static void init(Context c) {
		context = c;
		shp = PreferenceManager.getDefaultSharedPreferences(c);
	}

	public static int getConfigInt(String key, int defValue) {
		try {
			// getInt throws if the key holds a different type.
			return shp.getInt(key, defValue);
		} catch (Exception e) {
			// The value may have been stored as a string
			String value = shp.getString(key, defValue + "");
			try {
				defValue = Integer.parseInt(value);
			} catch (Exception e2) {
			}
			return defValue;
		}
	}

	public static String getConfigString(String key, String defValue) {
		return shp.getString(key, defValue);
	}

	public static boolean getConfigBool(String key, boolean defValue) {
		return shp.getBoolean(key, defValue);
	}

	public static String getStringWithKey(String key, String defValue) {
		try {
			// getIdentifier returns 0 for an unknown name, and getString(0) then throws, so the
			// catch returns defValue.
			int id = context.getResources().getIdentifier(key, "string",
					context.getPackageName());
			defValue = context.getString(id);
		} catch (Exception e) {
		}
		return defValue;
	}

	public static void rateUs() {
		// Throws ClassCastException if init got a non-Activity context.
		ZGRateUtils.show((Activity)context);
	}

	public static void shareThisApp() {
		ZGShareUtils.shareThisApp((Activity)context);
	}

	public static void onExit() {

		ZGExitUtils.show((Activity) context);
	}

	public static void umengCount(String eventId) {
		Log.i("zglog", eventId);
		MobclickAgent.onEvent(context, eventId);
	}

	public static void umengCount(String type, String key, String value) {
		HashMap<String, String> kv = new HashMap<String, String>();
		// Pairs split pieces by position: keys "a@@@@@@b" and values "1@@@@@@2" send {a=1, b=2}.
		String keyStr[] = key.split("@@@@@@");
		String valueStr[] = value.split("@@@@@@");
		if (keyStr.length == valueStr.length) {
			for (int i = 0; i < keyStr.length; i++) {
				kv.put(keyStr[i], valueStr[i]);
			}
			MobclickAgent.onEvent(context, type, kv);
			Log.i("zglog", type + "\t\t" + kv);
		} else {
			// On a count mismatch, nothing is sent to analytics; only a log line is written.
			Log.i("zglog", "wrong_" + Arrays.toString(keyStr) + "_" + Arrays.toString(valueStr));
		}

	}

	public static void showIntersitial() {
		AdUtils.showImmediately();
	}

	public static boolean isPackageIsInstatlled(String appPackage) {

		return ZGAndroidUtils.packageIsInstalled(context, appPackage);
	}

	private static ArrayList<String> downloadList = new ArrayList<String>();

	private static long _clearTime = new Date().getTime();

	public static void downloadImage(final String url, final String toPath,
			final String fileName) {

		// Reset the list of pending downloads every ten minutes
		long nowTime = new Date().getTime();
		// Ten minutes is 600000 ms.
		if ((nowTime - _clearTime) >= 1000 * 60 * 10) {
			_clearTime = nowTime;
			downloadList.clear();
		}

		String localPath = toPath + "/" + fileName;
		// Skips the request if ten paths are already queued in this window or the same path is
		// already queued.
		if ((downloadList.size() < 10) && (!downloadList.contains(localPath))) {
			downloadList.add(localPath);
		} else {
			return;
		}
		new Thread(new Runnable() {

			@Override
			public void run() {
				// The target folder is toPath under the app's files directory, not toPath on its
				// own.
				ZGDownloadUtils.downloadImage(url, context.getFilesDir()
						.getAbsolutePath() + "/" + toPath, fileName);
			}
		}).start();

	}

	public static void openSubApp(String appPackage) {

		Intent intent = context.getPackageManager()
				.getLaunchIntentForPackage(appPackage);
		// Apps with no launch activity are skipped silently.
		if (intent == null) {
			return;
		}
		intent.putExtra("ZGFromPackage", context.getPackageName());
		context.startActivity(intent);
	}

	public static void openMarketForApp(String appPackage) {
		ZGAndroidUtils.openMarket(context, appPackage);
	}
}
