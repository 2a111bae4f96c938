/*
 * A radio button whose toggle flips its checked state both ways, so tapping a checked button
 * unchecks it, while a plain RadioButton's toggle only ever checks itself.
 */
package com.ralrilor.app.noxocean.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

public class SwitchRadioButton extends AppCompatRadioButton {


    public SwitchRadioButton(Context context) {
        super(context);
    }

    public SwitchRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void toggle() {
        boolean checked = isChecked();
        setChecked(!checked);
    }
}
