package com.milavia.library.interfase;

import android.text.Html;

/**
 * Handles tags that Html does not know, as {@link Html.TagHandler} does.
 */
public interface IHtmlTagHandle extends Html.TagHandler {
}
