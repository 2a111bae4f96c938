// Stand-in for Android-PickerView's OnTimeSelectChangeListener: told the date whenever a wheel settles on a new value.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
