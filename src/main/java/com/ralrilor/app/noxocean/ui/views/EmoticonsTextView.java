/*
 * Renders HTML whose img tags name drawable resources, turning each image into an inline drawable
 * inside the text. setEmotionText defers the parsing to the view's message queue, resolves each
 * image source through ResourceUtil, optionally scales it to the measured font height and then
 * sets the resulting styled text. getFontHeight supplies that height from the view's current
 * paint.
 */
package com.ralrilor.app.noxocean.ui.views;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ralrilor.app.noxocean.ui.utils.ComnUtil;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;

public class EmoticonsTextView extends AppCompatTextView {
    public EmoticonsTextView(Context context) {
        super(context);
    }

    /**
     * Height comes from the real glyph bounds of a fixed two-character sample, so it follows the
     * current text size and typeface; it can be zero if the paint yields empty bounds.
     */
    public int getFontHeight() {
        Rect rect = new Rect();
        getPaint().getTextBounds("计算", 0, 2, rect);
        return rect.bottom - rect.top;
    }

    public void setEmotionText(final String html, final boolean scaleToFont) {
        // Posting runs the parse on the UI thread after pending messages, so the text is not yet
        // set when this method returns.
        post(new Runnable() {
            @Override
            public void run() {
                Spanned spanned = Html.fromHtml(html, new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String source) {
                        try {
                            int id = ResourceUtil.getDrawableId(source);
                            // A zero id means the source did not resolve to a drawable; control
                            // falls through and null is returned for that image.
                            if (id != 0) {
                                Drawable drawable = getContext().getResources().getDrawable(id);
                                int iw = drawable.getIntrinsicWidth();
                                int ih = drawable.getIntrinsicHeight();
                                if (scaleToFont) {
                                    int fh = getFontHeight();
                                    if (fh > 0) {
                                        // Keeps the aspect ratio: a 40x20 drawable with a font
                                        // height of 30 gives s = 2, so it is bounded to 60x30.
                                        float s = 1.0f * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
                                        ih = fh;
                                        iw = (int) (s * fh);
                                    }
                                }
                                ComnUtil.setDrawBound(drawable, iw, ih);
                                return drawable;
                            }
                        } catch (Exception e) {
                            // Failures in lookup or loading are only logged; that one image yields
                            // null and the rest of the text is still set.
                            e.printStackTrace();
                        }
                        return null;
                    }
                }, null);
                setText(spanned);
            }
        });
    }

    public EmoticonsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmoticonsTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
