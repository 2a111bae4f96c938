package com.talvirio.sdk.common.util;

import android.content.Context;

public class DensityUtils {

    /**
     * For example 50 dp at density 2 gives 100 px.
     */
    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
