package com.ralrilor.app.noxocean.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Read-only horizontal bar showing a value between 0 and android:max (100 unless the layout sets
 * it). The layout may give android:progressDrawable for its look.
 */
public class EasySeekBar extends ProgressBar {

    public EasySeekBar(Context context) {
        this(context, null);
    }

    public EasySeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public EasySeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(false);
    }

    /**
     * Values outside 0..max are clamped by the bar.
     */
    public void setValue(int value) {
        setProgress(value);
    }
}
