package com.talvirio.sdk.ads.nativead.ui;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Container a native ad is shown in. The app's styling (background, title and body colours,
 * hidden "Ad" flag) is kept here for the template that fills it.
 */
public class NoxNativeView extends FrameLayout {
    public boolean adFlagHidden = false;
    public int titleColor = 0;
    public int bodyTextColor = 0;

    public NoxNativeView(Context context) {
        super(context);
    }

    public void hideAdFlag(boolean hide) {
        adFlagHidden = hide;
    }

    public void setNativeBackgoundColor(int color) {
        setBackgroundColor(color);
    }

    public void setNativeBackgroundDrawable(int drawableRes) {
        setBackgroundResource(drawableRes);
    }

    public void setNativeTitleColor(int color) {
        titleColor = color;
    }

    public void setNativeBodyTextColor(int color) {
        bodyTextColor = color;
    }
}
