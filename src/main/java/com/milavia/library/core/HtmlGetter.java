package com.milavia.library.core;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.milavia.library.interfase.IHtmlImageGetter;
import com.milavia.library.util.Tools;

public class HtmlGetter implements IHtmlImageGetter {
    public TextView textView = null;
    /**
     * Zero or less keeps each bitmap's own size; a positive value sets image height to that
     * multiple of getTextHeight.
     */
    public float imageScale = 0; //图片缩放比例，等比缩放
    public String packageName = "";
    public Resources resources = null;

    public HtmlGetter(@NonNull TextView tv, boolean scaled) {
        // True maps to 1.0, an image exactly as tall as the text; false maps to 0, no resizing.
        this(tv, scaled ? 1.0f : 0f);

    }

    public HtmlGetter(@NonNull TextView tv, float scale) {
        textView = tv;
        resources = textView.getResources();
        packageName = textView.getContext().getPackageName();
        imageScale = scale;
    }

    /**
     * Stretches each axis on its own to exactly width by height, with filtering; e.g. 200x100 to
     * 60x30 scales both axes by 0.3.
     */
    public static Bitmap changeBitmapSize(Bitmap src, int width, int height) {
        int w = src.getWidth();
        int h = src.getHeight();
        float scaleWidth = ((float) width) / w;
        float scaleHeight = ((float) height) / h;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(src, 0, 0, w, h, matrix, true);
    }

    @Override
    public Drawable getDrawable(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) return null;
        Bitmap bitmap = null;

        if (imagePath.startsWith("assets://")) {
            imagePath = imagePath.substring("assets://".length());
            bitmap = Tools.getAssetsBitmap(resources, imagePath);
        } else if (imagePath.startsWith("file://")) {
            imagePath = imagePath.substring("file://".length());
            bitmap = BitmapFactory.decodeFile(imagePath);
        } else if (imagePath.startsWith("drawable://")) {
            imagePath = imagePath.substring("drawable://".length());
            bitmap = Tools.getProjectBitmap(resources, imagePath, packageName);
        } else if (imagePath.startsWith("http://") || imagePath.startsWith("https://")) {
            return null;
        } else {
            return null;
        }

        if (bitmap != null) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            HtmlDrawable drawable;

            if (imageScale > 0) {
                // Example: scale 1.5 and text height 20 give 30, so a 200x100 bitmap becomes 60x30
                // and keeps its 2:1 aspect.
                int tempHeight = (int) (imageScale * getTextHeight());

                // A text height of 0 leaves the original size.
                if (tempHeight > 0) {
                    w = (int) ((1.0f * w / h) * tempHeight);
                    h = tempHeight;
                }
            }

            Bitmap tmp = changeBitmapSize(bitmap, w, h);
            drawable = new HtmlDrawable(resources, tmp);
            // Bounds at the origin let HtmlImageSpan take bottom as the height and keep
            // HtmlDrawable from drawing a second copy.
            drawable.setBounds(0, 0, w, h);
            // Never sets the minimum below the view's current measured height.
            this.textView.setMinHeight(Math.max(h, textView.getMeasuredHeight()));
            return drawable;
        }

        return null;
    }

    public int getTextHeight() {
        int height = 0;

        if (textView != null) {
            TextPaint textPaint = textView.getPaint();

            Rect rect = new Rect();
            String testText = "计算";
            //获得文字的边框矩形
            textPaint.getTextBounds(testText, 0, testText.length(), rect);

            // Height of the sample glyphs' bounding box, not the line height, so line spacing and
            // padding are excluded.
            height = rect.bottom - rect.top;
        }

        return height;
    }
}
