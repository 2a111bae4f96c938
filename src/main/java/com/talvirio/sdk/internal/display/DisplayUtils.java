package com.talvirio.sdk.internal.display;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtils {

    /**
     * Width and height of the screen in pixels.
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
