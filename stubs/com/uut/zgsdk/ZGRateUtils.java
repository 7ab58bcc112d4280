// Replacement for the maker's SDK.
package com.uut.zgsdk;

import android.app.Activity;

public class ZGRateUtils {
	public static void show(Activity activity) {
		ZGAndroidUtils.openMarket(activity, activity.getPackageName());
	}
}
