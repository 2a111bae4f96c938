/*
 * A centered white text label, extending DrawableTextView, that shows an image at its start, an
 * optional add icon at its end, a background and a short count. init, overriding the parent's,
 * sets fixed sizing and then reads these parts from the ShellStyleView XML attributes, and setNum
 * formats large numbers into short forms with a suffix.
 */
package com.ralrilor.app.noxocean.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.utils.NumberUtil;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;

public class ShellStyleView extends DrawableTextView {
    public ShellStyleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShellStyleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(@Nullable AttributeSet attrs) {
        // Super runs first, so the min width, white text, drawable padding and centering below
        // come after whatever it applies.
        super.init(attrs);
        setMinWidth(ResourceUtil.getDimension(R.dimen._60pt));
        setTextColor(Color.WHITE);
        setCompoundDrawablePadding(ResourceUtil.getDimension(R.dimen._5pt));
        setGravity(Gravity.CENTER);

        if (attrs != null) {
            TypedArray typedArray = null;
            try {
                // Attributes are read by index into the styleable: 0 image, 3 background, 2 text
                // and 1 the add-icon flag, defaulting to false. The array is recycled in finally
                // even if a setter throws.
                typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ShellStyleView);
                setImage(typedArray.getDrawable(0));
                setTextBg(typedArray.getDrawable(3));
                setText(typedArray.getString(2));
                showAddIv(typedArray.getBoolean(1, false));
            } finally {
                if (typedArray != null) {
                    typedArray.recycle();
                }
            }
        }
    }

    public void setImage(Drawable image) {
        Drawable[] old = getCompoundDrawables();
        // Keeps the other three compound drawables; setCompoundDrawables only shows the image by
        // its set bounds.
        setCompoundDrawables(image, old[1], old[2], old[3]);
    }

    public void setNum(int num) {
        // From 10000 up the number is shown in units of 10000 with a w suffix, from 1000 up in
        // units of 1000 with a k suffix: 12345 becomes NumberUtil.format(1.2345f, 1) plus w, and
        // 2500 becomes NumberUtil.format(2.5f, 1) plus k.
        if (num >= 1e4) {
            setText(NumberUtil.format(num * 1.f / 1e4f, 1) + "w");
        } else if (num >= 1e3) {
            setText(NumberUtil.format(num * 1.f / 1e3f, 1) + "k");
        } else {
            setText(String.valueOf(num));
        }
    }

    public void setTextBg(Drawable bg) {
        // A null background keeps the current one.
        if (bg != null) {
            setBackground(bg);
        }
    }

    public void showAddIv(boolean showAdd) {
        Drawable[] compoundDrawables = getCompoundDrawables();
        if (showAdd) {
            // Showing the icon replaces the end drawable and also clears the bottom one.
            Drawable shellAdd = getContext().getResources().getDrawable(R.drawable.iv_shell_add);
            setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], shellAdd, null);
        } else {
            // Hiding keeps the bottom drawable and sets end padding of _6pt; showing the icon
            // again does not undo that padding.
            setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], null, compoundDrawables[3]);
            setPaddingRelative(0, 0, ResourceUtil.getDimension(R.dimen._6pt), 0);
        }
    }
}
