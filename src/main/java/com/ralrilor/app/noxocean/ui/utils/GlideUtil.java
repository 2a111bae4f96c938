/*
 * Static helpers around Glide for loading images into ImageViews and building request options. The
 * signature variants route through get, which fixes the error drawable and the cache rules. The
 * other option builders give circle, avatar-border and square rounded-corner transforms for
 * callers to apply.
 */
package com.ralrilor.app.noxocean.ui.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.ralrilor.app.noxocean.Common.network.TokenUtil;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.views.GlideCircleTransform;

import jp.wasabeef.glide.transformations.CropSquareTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GlideUtil {

    public static void load(ImageView iv, int resId){
        Glide.with(iv).load(resId).into(iv);
    }

    public static void load(ImageView iv, String url){
        Glide.with(iv).load(url).into(iv);
    }

    public static void load(ImageView iv, Bitmap bitmap){
        Glide.with(iv).load(bitmap).into(iv);
    }

    public static void load(ImageView iv, Drawable drawable){
        Glide.with(iv).load(drawable).into(iv);
    }

    /**
     * Applies the square crop plus rounded corners, with placeholder and error drawables added on
     * top.
     */
    public static void loadRoundImage(ImageView iv, String url, @DrawableRes int placeRes,
            @DrawableRes int errorDraw, int radius){
        Glide.with(iv).load(url).apply(getRoundOptions(radius)
                .placeholder(placeRes)
                .error(errorDraw))
                .into(iv);
    }

    public static RequestBuilder<Bitmap> get(RequestManager rm, String url, String signature) {
        return get(rm, url, signature, false);
    }

    /**
     * The signature string becomes part of the cache key, so a new signature reloads the same URL.
     * The memory cache is skipped and the disk cache is left to Glide. isAdjustBounds adds
     * centerInside scaling.
     */
    public static RequestBuilder<Bitmap> get(RequestManager rm, String url, String signature,
            boolean isAdjustBounds) {
        RequestOptions options = new RequestOptions()
                .error(R.drawable.load_error)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .signature(new ObjectKey(signature));

        RequestOptions requestOptions;
        if (isAdjustBounds) {
            requestOptions = options.centerInside();
        } else {
            requestOptions = options;
        }
        return rm.asBitmap().load(url).apply(requestOptions);
    }


    public static void load(ImageView iv, String url, String signature) {
        get(Glide.with(iv), url, signature).into(iv);
    }


    public static void load(RequestManager rm, ImageView iv, String url, String signature) {
        get(rm, url, signature).into(iv);
    }



    public static RequestOptions getCirCleOptions(){
        return RequestOptions.circleCropTransform()
                .error(R.drawable.ic_default_avatar);
    }

    /**
     * A 2 pt border is drawn only when VIP is enabled and a union id exists; otherwise the border
     * width is 0.
     */
    public static RequestOptions getAvatarOptions(){
        float borderWidth = 0;
        if(VIPUserCenter.isVIPEnable() && TokenUtil.getUnionId()!=null){
            borderWidth = 2F;
        }

        return getAvatarOptions(AdaptScreenUtils.pt2Px(borderWidth));
    }

    public static RequestOptions getAvatarOptions(float borderSize){
        return RequestOptions.bitmapTransform(new GlideCircleTransform(borderSize, Color.parseColor("#FFD022")))
                .error(R.drawable.ic_default_avatar);
    }

    /**
     * Crops to a square first, then rounds all corners with a zero margin.
     */
    public static RequestOptions getRoundOptions(int radius){
        return RequestOptions
                .bitmapTransform(new MultiTransformation<Bitmap>(
                        new CropSquareTransformation(),
                        new RoundedCornersTransformation(radius, 0,
                                RoundedCornersTransformation.CornerType.ALL)));
    }

    /**
     * Same as above, but only the corners in type are rounded.
     */
    public static RequestOptions getRoundOptions(int radius,
            RoundedCornersTransformation.CornerType type){
        return RequestOptions
                .bitmapTransform(new MultiTransformation<Bitmap>(
                        new CropSquareTransformation(),
                        new RoundedCornersTransformation(radius, 0, type)));
    }
}
