// Stand-in for the maker's ad SDK: it only logs.
package com.uut.uutadsdk.utils;

import android.util.Log;

public class AdUtils {
	public static void showImmediately() {
		Log.i("AdUtils", "showImmediately");
	}
}
