/*
 * A BitmapDrawable whose constructors all pass straight to the platform ones, so it differs only
 * in how it draws.
 */
package com.milavia.library.core;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

import java.io.InputStream;

public class HtmlDrawable extends BitmapDrawable {
    public HtmlDrawable(Bitmap bitmap) {
        super(bitmap);
    }

    public HtmlDrawable(String  filepath) {
        super(filepath);
    }

    public HtmlDrawable(InputStream is) {
        super(is);
    }

    public HtmlDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    public HtmlDrawable(Resources res, String filepath) {
        super(res, filepath);
    }

    public HtmlDrawable(Resources res, InputStream is) {
        super(res, is);
    }

    /**
     * Draws the bitmap again at the origin after the default draw, unless the bounds already start there.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        final Bitmap b = this.getBitmap();

        // With bounds at (0,0), as HtmlGetter sets them, the default draw already covers the
        // origin and the second draw is skipped; a missing or recycled bitmap is never drawn
        // again.
        if (b != null && !b.isRecycled() && (this.getBounds().left != 0 || this.getBounds().top != 0)) {
            canvas.drawBitmap(b, 0, 0, this.getPaint());
        }
    }
}
