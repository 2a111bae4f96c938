package com.talvirio.sdk.ads.nativead.custom.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * Shows the star rating of a native ad's app.
 */
public class NoxAdRatingView extends RatingBar {

    public NoxAdRatingView(Context context) {
        super(context);
    }

    public NoxAdRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
