package com.talvirio.sdk.ads.nativead.custom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.talvirio.sdk.ads.nativead.custom.ui.NoxMediaView;
import com.talvirio.sdk.ads.nativead.ui.NoxNativeView;

/**
 * A native ad in the app's own layout: the app sets nativeChildView to its inflated layout and
 * the asset views inside it (text views for head, body, call to action, price and store; a
 * container for the icon; a NoxMediaView for the media; a NoxAdRatingView for the rating).
 * Adapters fill those views.
 */
public class CustomNoxNativeView extends NoxNativeView {
    public View nativeChildView;
    public View headView;
    public View adBodyView;
    public View callToAction;
    public ViewGroup adIconView;
    public NoxMediaView adMediaView;
    public View adPriceView;
    public View adRatingView;
    public View adStoreView;

    public CustomNoxNativeView(Context context) {
        super(context);
    }

    public View getNativeChildView() {
        return nativeChildView;
    }

    public View getHeadView() {
        return headView;
    }

    public View getAdBodyView() {
        return adBodyView;
    }

    public View getCallToAction() {
        return callToAction;
    }

    public ViewGroup getAdIconView() {
        return adIconView;
    }

    public NoxMediaView getAdMediaView() {
        return adMediaView;
    }

    public View getAdPriceView() {
        return adPriceView;
    }

    public View getAdRatingView() {
        return adRatingView;
    }

    public View getAdStoreView() {
        return adStoreView;
    }

    /**
     * Empties the icon and media containers and shows them again, so a new ad fills them from
     * scratch.
     */
    public void resetAllViews() {
        if (adIconView != null) {
            adIconView.removeAllViews();
            adIconView.setVisibility(View.VISIBLE);
        }
        if (adMediaView != null) {
            adMediaView.removeAllViews();
            adMediaView.setVisibility(View.VISIBLE);
        }
    }
}
