package com.milavia.library.interfase;

import android.graphics.drawable.Drawable;

/**
 * Loads the image of an &lt;img src&gt;; null when the source cannot be shown.
 */
public interface IHtmlImageGetter {

    Drawable getDrawable(String source);

}
