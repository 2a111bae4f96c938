/*
 * Places a Google unified native ad into a CustomNoxNativeView supplied by the host layout.
 * fillDFPNative registers the show listener and rejects a null ad. It then calls fillRootView to
 * wrap the custom child layout inside a fresh UnifiedNativeAdView, and fillMediaView to fill the
 * media slot. Next it binds each optional asset view (headline, body, call to action, icon, price,
 * rating, store), but only where the custom view provides one. The final setNativeAd call comes
 * after every asset view has been registered on the Google view.
 */
package com.talvirio.sdk.ads.adapters.googledfp;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvirio.sdk.Noxmobi;
import com.talvirio.sdk.ads.entity.NativeAd;
import com.talvirio.sdk.ads.nativead.custom.CustomNoxNativeView;
import com.talvirio.sdk.ads.nativead.custom.ui.NoxAdRatingView;
import com.talvirio.sdk.export.listener.OnNativeShowListener;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.List;

public class DFPCustomNativeViewFiller {

    public static void fillDFPNative(CustomNoxNativeView customNoxNativeView,
                                     NativeAd nativeAd, UnifiedNativeAd unifiedNativeAd, OnNativeShowListener nativeShowListener) {
        Context context = customNoxNativeView.getContext();
        String adId = nativeAd.getPlacementId();
        // Registration happens before the null check, so the listener stays registered for this
        // placement even when the ad is missing and onTemplateError fires.
        Noxmobi.getInstance().registerTemplateNativeStateListener(adId, nativeShowListener);
        if (unifiedNativeAd == null) {
            if (nativeShowListener != null) {
                nativeShowListener.onTemplateError(-1, "source error");
            }
            return;
        }
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so layoutParams fills both dimensions while
        // paramsWrapContent fills the width and wraps the height.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
        ViewGroup.LayoutParams paramsWrapContent = new ViewGroup.LayoutParams(-1, -2);

        UnifiedNativeAdView googleNativeView = new UnifiedNativeAdView(context);

        // With no child layout there is nothing to wrap. The method returns silently, with no
        // error callback and no change of visibility.
        if (customNoxNativeView.getNativeChildView() == null) {
            return;
        }
        // Re-parenting comes first so the Google view holds the custom layout before any of its
        // asset views are registered.
        fillRootView(customNoxNativeView, layoutParams, googleNativeView);

        fillMediaView(customNoxNativeView, unifiedNativeAd, context, layoutParams, paramsWrapContent, googleNativeView);

        if (customNoxNativeView.getHeadView() != null) {
            googleNativeView.setHeadlineView(customNoxNativeView.getHeadView());
            // The cast assumes the head view is a TextView; any other type throws
            // ClassCastException. An empty headline leaves the view's existing text unchanged.
            if (!TextUtils.isEmpty(unifiedNativeAd.getHeadline())) {
                ((TextView) googleNativeView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
            }
        }


        if (customNoxNativeView.getAdBodyView() != null) {
            googleNativeView.setBodyView(customNoxNativeView.getAdBodyView());
            if (!TextUtils.isEmpty(unifiedNativeAd.getBody())) {
                ((TextView) googleNativeView.getBodyView()).setText(unifiedNativeAd.getBody());
            }
        }

        if (customNoxNativeView.getCallToAction() != null) {
            googleNativeView.setCallToActionView(customNoxNativeView.getCallToAction());
            if (!TextUtils.isEmpty(unifiedNativeAd.getCallToAction())) {
                ((TextView) googleNativeView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
            }
        }

        if (customNoxNativeView.getAdIconView() != null) {
            // With no icon drawable the icon container is hidden and never registered on the
            // Google view. Otherwise a new ImageView fills the container, which must be a
            // ViewGroup because addView is called on it.
            if (unifiedNativeAd.getIcon() == null || unifiedNativeAd.getIcon().getDrawable() == null) {
                customNoxNativeView.getAdIconView().setVisibility(View.GONE);
            } else {
                googleNativeView.setIconView(customNoxNativeView.getAdIconView());
                ImageView imageView = new ImageView(context);
                imageView.setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
                customNoxNativeView.getAdIconView().addView(imageView, layoutParams);
            }
        }

        if (customNoxNativeView.getAdPriceView() != null) {
            googleNativeView.setPriceView(customNoxNativeView.getAdPriceView());
            if (!TextUtils.isEmpty(unifiedNativeAd.getPrice())) {
                ((TextView) googleNativeView.getPriceView()).setText(unifiedNativeAd.getPrice());
            }
        }

        if (customNoxNativeView.getAdRatingView() != null) {
            googleNativeView.setStarRatingView(customNoxNativeView.getAdRatingView());
            // The Double rating is narrowed to float for NoxAdRatingView, so the rating view must
            // be that type or the cast fails.
            if (unifiedNativeAd.getStarRating() != null) {
                ((NoxAdRatingView) googleNativeView.getStarRatingView()).setRating((float) unifiedNativeAd.getStarRating().doubleValue());
            }
        }

        // Set other ad assets.
        if (customNoxNativeView.getAdStoreView() != null) {
            googleNativeView.setStoreView(customNoxNativeView.getAdStoreView());
            if (!TextUtils.isEmpty(unifiedNativeAd.getStore())) {
                ((TextView) googleNativeView.getStoreView()).setText(unifiedNativeAd.getStore());
            }
        }

        // Visibility is switched on only on this full path; the early returns above leave it as it
        // was.
        customNoxNativeView.setVisibility(View.VISIBLE);

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        googleNativeView.setNativeAd(unifiedNativeAd);
    }

    /**
     * Chooses between video and image. When the video controller reports video content, any old
     * children are cleared and a MediaView is added with wrap-content height. Otherwise the first
     * image's drawable is shown, and the container is set to GONE when the image list is null or
     * empty or its first drawable is null. An image placed when a controller exists uses
     * wrap-content height, while one placed with no controller uses match-parent in both
     * directions.
     */
    public static void fillMediaView(CustomNoxNativeView customNoxNativeView, UnifiedNativeAd unifiedNativeAd,
                                      Context context, ViewGroup.LayoutParams layoutParams, ViewGroup.LayoutParams paramsWrapContent, UnifiedNativeAdView googleNativeView) {
        if (customNoxNativeView.getAdMediaView() != null) {
            VideoController mediaContent = unifiedNativeAd.getVideoController();
            if (mediaContent != null) {
                if (mediaContent.hasVideoContent()) {
                    MediaView video = new MediaView(context);
                    customNoxNativeView.getAdMediaView().removeAllViews();
                    customNoxNativeView.getAdMediaView().addView(video, paramsWrapContent);
                    googleNativeView.setMediaView(video);
                    video.setVisibility(View.VISIBLE);
                } else {
                    List<com.google.android.gms.ads.formats.NativeAd.Image> images = unifiedNativeAd.getImages();
                    if (images != null && images.size() > 0 && images.get(0).getDrawable() != null) {
                        ImageView imageView = new ImageView(context);
                        googleNativeView.setImageView(imageView);
                        imageView.setImageDrawable(images.get(0).getDrawable());
                        customNoxNativeView.getAdMediaView().addView(imageView, paramsWrapContent);
                    } else {
                        customNoxNativeView.getAdMediaView().setVisibility(View.GONE);
                    }
                }
            } else {
                List<com.google.android.gms.ads.formats.NativeAd.Image> images = unifiedNativeAd.getImages();
                if (images != null && images.size() > 0 && images.get(0).getDrawable() != null) {
                    ImageView imageView = new ImageView(context);
                    googleNativeView.setImageView(imageView);
                    imageView.setImageDrawable(images.get(0).getDrawable());
                    customNoxNativeView.getAdMediaView().addView(imageView, layoutParams);
                } else {
                    customNoxNativeView.getAdMediaView().setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Nests the views as customNoxNativeView, then googleNativeView, then the native child view. A
     * View may have only one parent, so the child is detached first; otherwise addView throws
     * IllegalStateException.
     */
    public static void fillRootView(CustomNoxNativeView customNoxNativeView, ViewGroup.LayoutParams params, UnifiedNativeAdView googleNativeView) {
        customNoxNativeView.removeAllViews();
        ViewGroup viewParent = (ViewGroup) customNoxNativeView.getNativeChildView().getParent();
        if (viewParent != null) {
            // Clearing the old parent removes every sibling of the child view, not just the child
            // itself.
            viewParent.removeAllViews();
        }
        googleNativeView.removeAllViews();
        googleNativeView.addView(customNoxNativeView.getNativeChildView());
        customNoxNativeView.addView(googleNativeView, params);
        customNoxNativeView.resetAllViews();
    }
}
