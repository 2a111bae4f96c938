/*
 * An ImageSpan that draws its drawable vertically centred on the text between ascent and descent,
 * instead of on the baseline or line bottom. Every constructor passes straight to the platform
 * ImageSpan. Centring uses the paint's font metrics around baseline y, so line spacing and the
 * line's top and bottom do not shift the image.
 */
package com.milavia.library.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class HtmlImageSpan  extends ImageSpan {

    public HtmlImageSpan(@NonNull Drawable b) {
        super(b);
    }

    public HtmlImageSpan(@NonNull Drawable b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    public HtmlImageSpan(@NonNull Drawable b, @NonNull String source) {
        super(b, source);
    }

    public HtmlImageSpan(@NonNull Drawable b, @NonNull String source, int verticalAlignment) {
        super(b, source, verticalAlignment);
    }

    public HtmlImageSpan(@NonNull Context context, @NonNull Bitmap b) {
        super(context, b);
    }

    public HtmlImageSpan(@NonNull Context context, @NonNull Bitmap b, int verticalAlignment) {
        super(context, b, verticalAlignment);
    }

    public HtmlImageSpan(@NonNull Bitmap b) {
        super(b);
    }

    public HtmlImageSpan(@NonNull Bitmap b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    public HtmlImageSpan(@NonNull Context context, @NonNull Uri uri) {
        super(context, uri);
    }

    public HtmlImageSpan(@NonNull Context context, @NonNull Uri uri, int verticalAlignment) {
        super(context, uri, verticalAlignment);
    }

    public HtmlImageSpan(@NonNull Context context, int resourceId) {
        super(context, resourceId);
    }

    public HtmlImageSpan(@NonNull Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    /**
     * Centres the drawable on the text line from the paint's font metrics, then draws it at x.
     */
    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Example: baseline y=50, ascent=-16, descent=4 give (54+34)/2=44.
        int textLineCenterY = (y + fm.descent + y + fm.ascent) / 2;
        // Bottom equals the height only while bounds start at top 0, as HtmlGetter sets them.
        int drawableHeight = b.getBounds().bottom;
        // With a drawable 30 high, transY is 44-15=29, so the image spans 29 to 59.
        int transY = textLineCenterY - drawableHeight / 2;

        // Save and restore keep the translate from affecting later drawing on the same canvas.
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }


}
