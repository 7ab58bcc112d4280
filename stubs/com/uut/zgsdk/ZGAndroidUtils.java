// Replacement for the maker's SDK.
package com.uut.zgsdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class ZGAndroidUtils {
	public static boolean packageIsInstalled(Context context, String appPackage) {
		try {
			return context.getPackageManager().getPackageInfo(appPackage, 0) != null;
		} catch (Exception e) {
			return false;
		}
	}

	public static void openMarket(Context context, String appPackage) {
		context.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + appPackage)));
	}
}
