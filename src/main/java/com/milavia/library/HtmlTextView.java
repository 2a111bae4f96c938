/*
 * Renders an HTML string in this text view: each setHtml overload builds an HtmlGetter bound to
 * this view, passes it and the current tagHandler to HHtml.fromHtml, and shows the result with
 * setText.
 */
package com.milavia.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.milavia.library.core.HHtml;
import com.milavia.library.core.HtmlGetter;
import com.milavia.library.interfase.IHtmlTagHandle;

public class HtmlTextView extends AppCompatTextView {

    /**
     * Read at each setHtml call, so it must be assigned before setHtml to affect that text; it may
     * be null.
     */
    public IHtmlTagHandle tagHandler = null;

    public HtmlTextView(Context context) {
        super(context);
        setupView(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView(context);
    }

    public final void setupView(Context context) {

    }

    /**
     * True gives HtmlGetter an image scale of 1.0, sizing each image to the text height; false
     * gives 0, keeping each bitmap's own pixel size.
     */
    public void setHtml(String html, boolean isWholePixel) {
        setText(HHtml.fromHtml(html, new HtmlGetter(this, isWholePixel), tagHandler));
    }

    public void setHtml(String html) {
        setHtml(html, false);
    }

    /**
     * @param html 输入
     * @param scale 比例
     */
    public void setHtml(String html, float scale) {
        // Any positive scale sets image height to that multiple of the text height; zero or less
        // keeps the bitmap size.
        setText(HHtml.fromHtml(html, new HtmlGetter(this, scale), tagHandler));
    }

}
