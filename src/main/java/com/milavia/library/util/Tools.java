package com.milavia.library.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

public class Tools {

    /**
     * Decodes assets/path; null when it is missing or not an image.
     */
    public static Bitmap getAssetsBitmap(Resources resources, String path) {
        try (InputStream is = resources.getAssets().open(path)) {
            return BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The drawable (or mipmap) resource called name in packageName as a bitmap; vector and shape
     * drawables are drawn at their intrinsic size. Null when there is no such resource.
     */
    public static Bitmap getProjectBitmap(Resources resources, String name, String packageName) {
        int id = resources.getIdentifier(name, "drawable", packageName);
        if (id == 0) {
            id = resources.getIdentifier(name, "mipmap", packageName);
        }
        if (id == 0) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(resources, id);
        if (bitmap != null) {
            return bitmap;
        }
        Drawable drawable = resources.getDrawable(id, null);
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        if (w <= 0 || h <= 0) {
            return null;
        }
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
