// Replacement for the maker's SDK.
package com.uut.zgsdk;

import android.app.Activity;
import android.content.Intent;

public class ZGShareUtils {
	public static void shareThisApp(Activity activity) {
		activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="
						+ activity.getPackageName()), null));
	}
}
