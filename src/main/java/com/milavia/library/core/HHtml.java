/*
 * Builds styled text from HTML in two passes. Html first parses it with an image getter that never
 * returns null. Each ImageSpan it produces is then swapped for an HtmlImageSpan over the same
 * range with the same flags.
 */
package com.milavia.library.core;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.milavia.library.interfase.IHtmlTagHandle;

/**
 * Html.fromHtml with images from an HtmlGetter, drawn centred on the text line (HtmlImageSpan).
 * Images the getter cannot load are left out instead of showing a placeholder.
 */
public class HHtml {

    public static Spanned fromHtml(String html, final HtmlGetter imageGetter, IHtmlTagHandle tagHandle) {
        if (html == null) {
            // Null input is treated as empty text, which gives an empty result.
            html = "";
        }
        Html.ImageGetter getter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = imageGetter != null ? imageGetter.getDrawable(source) : null;
                if (drawable == null) {
                    // zero-size and transparent: takes no room
                    drawable = new ColorDrawable(0);
                    // Html still makes an ImageSpan for this drawable, and the loop below replaces
                    // it like any other.
                    drawable.setBounds(0, 0, 0, 0);
                }
                return drawable;
            }
        };
        Spanned spanned;
        // API 24 and later need a mode flag; FROM_HTML_MODE_LEGACY matches the block spacing of
        // the older overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, getter, tagHandle);
        } else {
            spanned = Html.fromHtml(html, getter, tagHandle);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        // getSpans returns an array, so removing and adding spans inside the loop does not disturb
        // the iteration.
        for (ImageSpan span : builder.getSpans(0, builder.length(), ImageSpan.class)) {
            int start = builder.getSpanStart(span);
            int end = builder.getSpanEnd(span);
            int flags = builder.getSpanFlags(span);
            builder.removeSpan(span);
            builder.setSpan(new HtmlImageSpan(span.getDrawable(), span.getSource()), start, end, flags);
        }
        return builder;
    }
}
