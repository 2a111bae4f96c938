package com.talvirio.sdk.ads.nativead.custom.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Slot of a custom native template that the adapter fills with the network's image or video.
 */
public class NoxMediaView extends FrameLayout {

    public NoxMediaView(Context context) {
        super(context);
    }

    public NoxMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
