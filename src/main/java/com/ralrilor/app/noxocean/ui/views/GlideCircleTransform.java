/*
 * A Glide bitmap transformation that crops the centered square of an image into a circle and draws
 * a ring border around it. transform hands straight to cropCircle, which uses the border paint
 * built once in the constructor from the stroke width and color. key() encodes those two values
 * and drives the disk cache key, equals and hashCode, so transforms with the same settings share
 * cached results.
 */
package com.ralrilor.app.noxocean.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;

import jp.wasabeef.glide.transformations.BitmapTransformation;

public class GlideCircleTransform extends BitmapTransformation {
    public float strokeWidth;
    public int color;

    public Paint borderPaint;

    @Override
    public Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return cropCircle(pool, toTransform);
    }

    /**
     * Defaults to a zero-width white border.
     */
    public GlideCircleTransform() {
        this(0, ResourceUtil.getColor(R.color.white));
    }

    public GlideCircleTransform(float strokeWidth, int color) {
        this.strokeWidth = strokeWidth;
        this.color = color;

        borderPaint = new Paint();
        borderPaint.setColor(color);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(strokeWidth);
        borderPaint.setDither(true);
    }

    /**
     * Takes the centered square of the source: a 200x100 bitmap gives size 100, x 50, y 0. The
     * output bitmap comes from Glide's pool at size x size in ARGB_8888.
     */
    public final Bitmap cropCircle(BitmapPool pool, Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(
                new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        // The image fill is shrunk by the full stroke width and the ring is centered half a stroke
        // in, so the ring covers exactly the band between them. With size 100 and stroke 4: fill
        // radius 46, ring centered at 48 spanning 46 to 50.
        canvas.drawCircle(r, r, r - strokeWidth, paint);
        canvas.drawCircle(r, r, r - strokeWidth / 2, borderPaint);
        return result;
    }

    public String key() {
        return "GlideCircleTransform(color=" + color + ",strokeWidth=" + strokeWidth + ")";
    }

    @Override
    public void updateDiskCacheKey(@NonNull java.security.MessageDigest messageDigest) {
        // Writes the key in Glide's key charset, so cached results are keyed by color and stroke
        // width.
        messageDigest.update(key().getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCircleTransform && key().equals(((GlideCircleTransform) o).key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }
}
