/*
 * Provides a title bar with left, middle and right text slots inflated from a view binding. The
 * slots are configured from styled attributes at construction, or later through chainable setters
 * that each return this. Every setter acts only on a usable value: a non-zero id or size, non-null
 * text or color list, or a color other than -1. Otherwise the slot keeps what the layout defined.
 * Setting an image or text also makes the slot visible, so a slot hidden in the layout appears
 * only once it gets content.
 */
package com.ralrilor.app.noxocean.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.databinding.WrapComnTitleBinding;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;

public class ComnTitle extends FrameLayout {

    public WrapComnTitleBinding binding;

    public ComnTitle(@NonNull Context context) {
        super(context);
        initAttrs(null);
    }

    public ComnTitle(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    public ComnTitle(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    /**
     * Called from every constructor. The binding must exist before any getter is used, since
     * getHeadLeft and the others read it.
     */
    public final void initAttrs(AttributeSet attrs) {
        binding = WrapComnTitleBinding.inflate(LayoutInflater.from(getContext()), this);
        if (attrs != null) {
            TypedArray typedArray = null;
            int leftImage;
            String leftText;
            int rightImage;
            String rightText;
            String middleText;
            ColorStateList leftTextColor;
            ColorStateList middleTextColor;
            ColorStateList rightTextColor;
            float leftTextSize;
            float middleTextSize;
            float rightTextSize;
            try {
                // All values are copied into locals before the array is recycled in finally, so
                // the setters below never touch a recycled TypedArray.
                typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ComnTitle);
                leftImage = typedArray.getResourceId(6, 0);
                leftText = typedArray.getString(4);
                rightImage = typedArray.getResourceId(9, 0);
                rightText = typedArray.getString(7);
                middleText = typedArray.getString(10);
                leftTextColor = typedArray.getColorStateList(5);
                middleTextColor = typedArray.getColorStateList(3);
                rightTextColor = typedArray.getColorStateList(8);
                // Missing sizes default to 0, which setTextSize ignores, keeping the layout's own
                // size.
                leftTextSize = typedArray.getDimension(0, 0);
                middleTextSize = typedArray.getDimension(2, 0);
                rightTextSize = typedArray.getDimension(1, 0);
            } finally {
                if (typedArray != null) {
                    typedArray.recycle();
                }
            }
            // Position 0 puts the left image before its text and position 2 puts the right image
            // after it. This follows compound drawable order: left, top, right, bottom.
            setHeadImage(getHeadLeft(), leftImage, 0).setHeadText(getHeadLeft(), leftText);
            setHeadImage(getHeadRight(), rightImage, 2).setHeadText(getHeadRight(), rightText);
            setHeadText(getHeadMiddle(), middleText);
            setTextColor(getHeadLeft(), leftTextColor);
            setTextColor(getHeadMiddle(), middleTextColor);
            setTextColor(getHeadRight(), rightTextColor);
            setTextSize(getHeadLeft(), leftTextSize);
            setTextSize(getHeadMiddle(), middleTextSize);
            setTextSize(getHeadRight(), rightTextSize);
        }
    }

    public TextView getHeadLeft() {
        return binding.left;
    }

    public TextView getHeadMiddle() {
        return binding.middle;
    }

    public TextView getHeadRight() {
        return binding.right;
    }

    public ComnTitle setClickable(TextView tv, boolean clickable) {
        tv.setClickable(clickable);
        return this;
    }

    public ComnTitle setHeadImage(TextView tv, @DrawableRes int drawableId, int pos) {
        if (drawableId != 0) {
            tv.setVisibility(VISIBLE);
            // Checked only when an image id is given, so a zero id returns before the range check.
            if (pos > 3 || pos < 0) {
                throw new RuntimeException("pos must around 0-3");
            }
            // Existing compound drawables are read first so only the slot at pos changes and the
            // other three are kept.
            Drawable[] drawable = tv.getCompoundDrawables();
            // Passes -1 for both sizes to ComnUtil.setDrawBound, the same value DrawableTextView
            // passes when no size attribute is set.
            drawable[pos] = ComnUtil.setDrawBound(getResources().getDrawable(drawableId), -1, -1);
            tv.setCompoundDrawables(drawable[0], drawable[1], drawable[2], drawable[3]);
        }
        return this;
    }

    public ComnTitle setHeadText(TextView tv, @StringRes int resId) {
        if (resId != 0) {
            tv.setVisibility(VISIBLE);
            tv.setText(resId);
        }
        return this;
    }

    public ComnTitle setHeadText(TextView tv, String text) {
        if (text != null) {
            tv.setVisibility(VISIBLE);
            tv.setText(text);
        }
        return this;
    }

    public ComnTitle setTextColor(TextView tv, int color) {
        // -1 is the int value of opaque white (0xFFFFFFFF), so that color cannot be applied
        // through this overload; the ColorStateList overload can apply it.
        if (color != -1) {
            tv.setTextColor(color);
        }
        return this;
    }

    public ComnTitle setTextSize(TextView tv, float px) {
        if (px != 0f) {
            // Sizes are raw pixels, as getDimension returns them, so no scaled-pixel conversion is
            // applied a second time.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        }
        return this;
    }

    public ComnTitle setTextColor(TextView tv, ColorStateList color) {
        if (color != null) {
            tv.setTextColor(color);
        }
        return this;
    }
}
