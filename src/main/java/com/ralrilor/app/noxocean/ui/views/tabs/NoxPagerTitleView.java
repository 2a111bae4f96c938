/*
 * Pager title that grows and turns bold as its page comes into view, and shrinks back and turns
 * regular as the page leaves. The selected tab also uses a larger text size.
 */
package com.ralrilor.app.noxocean.ui.views.tabs;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class NoxPagerTitleView extends ColorTransitionPagerTitleView {

  public float minScale = 1.0f;

  public NoxPagerTitleView(Context context) {
    super(context);
  }

  @Override
  public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    super.onEnter(index, totalCount, enterPercent, leftToRight);
    // Scale grows linearly from minScale to 1; with minScale 0.8 and enterPercent 0.5 it is 0.8 +
    // 0.2 * 0.5 = 0.9.
    setScaleX(minScale + (1.0f - minScale) * enterPercent);
    setScaleY(minScale + (1.0f - minScale) * enterPercent);
    setTypeface(Typeface.DEFAULT_BOLD);
  }

  @Override
  public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    super.onLeave(index, totalCount, leavePercent, leftToRight);
    // Mirror of onEnter: with minScale 0.8, leavePercent 0.5 gives 1 - 0.2 * 0.5 = 0.9, and it
    // reaches minScale at 1.
    setScaleX(1.0f + (minScale - 1.0f) * leavePercent);
    setScaleY(1.0f + (minScale - 1.0f) * leavePercent);
    setTypeface(Typeface.DEFAULT);
  }

  @Override public void onSelected(int index, int totalCount) {
    super.onSelected(index, totalCount);
    setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
  }

  @Override public void onDeselected(int index, int totalCount) {
    super.onDeselected(index, totalCount);
    setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
  }
}
