/*
 * Rescales the app's display metrics so the screen width is 375 density units while keeping the
 * user's font scale. fix records the original densities on its first call, computes the target
 * values once, and writes them into the shared DisplayMetrics on every call. The static fields
 * hold that state between calls.
 */
package com.ralrilor.app.noxocean.ui.utils;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import com.ralrilor.app.noxocean.ui.MApp;

public class ScreenMatcher {

    public static float srcDensity;

    public static float fixDensity;

    public static float srcScaledDensity;

    public static float fixScaledDensity;

    public static int fixDensityDpi;

    public static void fix(){
        DisplayMetrics metrics = ResourceUtil.getResources().getDisplayMetrics();
        // First call only: keep the original values and track font-scale changes through a
        // callback on the app context.
        if(srcDensity == 0){
            srcDensity = metrics.density;
            srcScaledDensity = metrics.scaledDensity;
            MApp.getContext().registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration configuration) {
                    // Stores the current scaledDensity after a change with a positive font scale;
                    // the target scaled density already computed is left as it is.
                    if(configuration != null && configuration.fontScale > 0){
                        float srcScaledDensity = ResourceUtil.getResources().getDisplayMetrics().scaledDensity;
                        setSrcScaledDensity(srcScaledDensity);
                    }
                }
                @Override
                public void onLowMemory() {
                }
            });
        }

        if(fixDensity == 0){
            // Example: 1080 px wide gives density 2.88; with original density 3.0 and scaled
            // density 3.3, scaled density becomes 1.1 × 2.88 = 3.168 and densityDpi 460.
            fixDensity = metrics.widthPixels/375.0f;
            fixScaledDensity = (srcScaledDensity/srcDensity)*fixDensity;
            fixDensityDpi = (int)(fixDensity * 160);
        }
        metrics.density = fixDensity;
        metrics.scaledDensity = fixScaledDensity;
        metrics.densityDpi = fixDensityDpi;
    }

    public static float setSrcScaledDensity(float scale){
        srcScaledDensity = scale;
        return scale;
    }

    public static float getFixDensity() {
        return fixDensity;
    }

    public static float getSrcDensity() {
        return srcDensity;
    }
}
