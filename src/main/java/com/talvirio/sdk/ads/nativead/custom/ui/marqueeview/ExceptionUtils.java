package com.talvirio.sdk.ads.nativead.custom.ui.marqueeview;

import android.util.Log;

public class ExceptionUtils {

    /**
     * A misuse the marquee can live with: logged as a warning, not thrown.
     */
    public static void throwErrorWarning(String message) {
        Log.w("MarqueeRecyclerView", message);
    }
}
