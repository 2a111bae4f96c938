package com.ralrilor.app.noxocean.ui.utils;

import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import com.blankj.utilcode.util.BarUtils;

public class StatusBarCompat {

	/**
	 * Captured at class load. expendStatusBarHeight can raise it to the cutout inset but never
	 * lowers it.
	 */
	public static int statusBarHeight = BarUtils.getStatusBarHeight();
	public static int getStatusBarHeight(){
		return statusBarHeight;
	}
	public static int setStatusBarHeight(int h) {
		statusBarHeight = h;
		return statusBarHeight;
	}

    public static void expendStatusBarHeight(View v) {
		if (v != null) {
			if (Build.VERSION.SDK_INT >= 28) {
				// Posted so the view is attached; before that, getRootWindowInsets can return
				// null.
				v.post(new Runnable() {
					@Override
					public void run() {
						WindowInsets windowInsets = v.getRootWindowInsets();
						if (windowInsets != null) {
							DisplayCutout displayCutout = windowInsets.getDisplayCutout();
							if (displayCutout != null) {
								int hh = displayCutout.getSafeInsetTop();
								int exHh = getStatusBarHeight();
								setStatusBarHeight(Math.max(exHh, hh));
							}
						}

						realExpand(v);
					}
				});
			} else {
				realExpand(v);
			}
		}
	}

    /**
     * Adds the height to both layout height and top padding on every call, so each view should be
     * expanded only once. A match-parent or wrap-content height stays as it is.
     */
    public static void realExpand(View v) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		if (lp != null) {
			if (lp.height >= 0) {
				lp.height = lp.height + statusBarHeight;
			}
			v.setPadding(
					v.getPaddingLeft(),
					v.getPaddingTop() + statusBarHeight,
					v.getPaddingRight(),
					v.getPaddingBottom()
			);
		}
	}

}
