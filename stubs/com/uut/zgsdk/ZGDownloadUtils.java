// Replacement for the maker's SDK.
package com.uut.zgsdk;

import android.util.Log;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class ZGDownloadUtils {
	public static void downloadImage(String url, String dir, String fileName) {
		try (InputStream in = new URL(url).openStream()) {
			new File(dir).mkdirs();
			Files.copy(in, new File(dir, fileName).toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (Exception e) {
			Log.e("ZGDownloadUtils", url, e);
		}
	}
}
