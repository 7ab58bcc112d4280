// Replacement for the maker's SDK.
package com.uut.zgsdk;

import android.app.Activity;
import android.app.AlertDialog;

public class ZGExitUtils {
	public static void show(Activity activity) {
		new AlertDialog.Builder(activity).setMessage(android.R.string.dialog_alert_title)
				.setPositiveButton(android.R.string.ok, (dialog, which) -> activity.finish())
				.setNegativeButton(android.R.string.cancel, null).show();
	}
}
