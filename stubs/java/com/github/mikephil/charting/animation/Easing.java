// Stand-in for MPAndroidChart's Easing (animation curves for Chart.animateY).
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {
    /** Quadratic ease in (first half) and ease out (second half). */
    public static final TimeInterpolator EaseInOutQuad =
            t -> t < 0.5f ? 2f * t * t : 1f - 2f * (1f - t) * (1f - t);
}
