package com.ralrilor.app.update.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Where the downloaded package lives, its installation, and the ignored version.
 */
public class UpdateUtil {

	public static final String TAG = "NoxUpdate";
	public static final String PREFS = "nox_update";
	public static final String KEY_IGNORE = "ignore_version";
	public static boolean DEBUG = false;

	public static void log(String msg) {
		if (DEBUG) {
			Log.d(TAG, msg);
		}
	}

	/**
	 * The one downloaded package: update.apk in the app's external files folder, or in its files
	 * folder without external storage (both are UpdateFileProvider paths).
	 */
	public static File getApkFile(Context context) {
		File dir = context.getExternalFilesDir(null);
		return new File(dir != null ? dir : context.getFilesDir(), "update.apk");
	}

	/**
	 * Hands the downloaded package to the system installer through UpdateFileProvider. A forced
	 * (mandatory) update then closes the app's activities, so the old version is not used on.
	 */
	public static void install(Context context, boolean force) {
		File apk = getApkFile(context);
		if (!apk.isFile()) {
			log("nothing to install: " + apk);
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		Uri uri;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			uri = FileProvider.getUriForFile(context, context.getPackageName() + ".updatefileprovider", apk);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else {
			uri = Uri.fromFile(apk);
		}
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		if (force && context instanceof Activity) {
			((Activity) context).finishAffinity();
		}
	}

	public static boolean isIgnored(Context context, int versionCode) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_IGNORE, -1) == versionCode;
	}

	public static void setIgnored(Context context, int versionCode) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY_IGNORE, versionCode).apply();
	}

	public static boolean isWifi(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/**
	 * Lower-case hex MD5 of the file.
	 */
	public static String md5(File file) throws Exception {
		MessageDigest digest = MessageDigest.getInstance("MD5");
		try (InputStream in = new FileInputStream(file)) {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0; ) {
				digest.update(buffer, 0, n);
			}
		}
		return String.format("%032x", new BigInteger(1, digest.digest()));
	}
}
