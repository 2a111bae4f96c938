/*
 * Static helpers that read the device locale, the wlan0 hardware address and this app's own
 * version from the package manager; the MAC and version helpers return "" or 0 instead of
 * throwing.
 */
package com.ralrilor.app.update.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

/**
 * App and device facts sent with an update check.
 */
public class AppUtil {

	/**
	 * e.g. "zh-CN"
	 */
	public static String getLanguage() {
		return Locale.getDefault().toLanguageTag();
	}

	/**
	 * MAC of wlan0 as "aa:bb:..", or "" when the system does not give it.
	 */
	public static String getMacAddress() {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				byte[] mac = ni.getHardwareAddress();
				if ("wlan0".equals(ni.getName()) && mac != null) {
					StringBuilder sb = new StringBuilder();
					for (byte b : mac) {
						// Each byte becomes two lower-case hex digits, a negative byte shown as
						// its unsigned value, with a colon before all but the first: bytes 0x0A,
						// 0xFF give "0a:ff".
						sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b));
					}
					return sb.toString();
				}
			}
		} catch (Exception e) {
			UpdateUtil.log("no mac: " + e);
		}
		return "";
	}

	public static int getVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info != null ? info.versionCode : 0;
	}

	public static String getVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info != null ? info.versionName : "";
	}

	public static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (Exception e) {
			// Any lookup failure becomes null, which the version getters turn into 0 or "".
			return null;
		}
	}
}
