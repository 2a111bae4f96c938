/*
 * Builds a pager tab from a single image drawable with margins. For one drawable it also overlays
 * a small text with today's day of the month. The indicator's selection callbacks set the selected
 * state on the image and, when present, on the date text, so selector drawables and color lists
 * switch their look.
 */
package com.ralrilor.app.noxocean.ui.views.tabs;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.utils.DateFormatUtil;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import java.util.Calendar;

public class ImageTabView extends CommonPagerTitleView {

  public ImageTabView(Context context, @DrawableRes int drawableId) {
    super(context);
    ImageView imageView = new ImageView(context);
    imageView.setBackgroundResource(drawableId);
    int padding = ResourceUtil.getDimension(R.dimen._20pt);
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
        LayoutParams.WRAP_CONTENT,
        LayoutParams.WRAP_CONTENT
    );
    params.leftMargin = padding;
    // Vertical margins are half the horizontal ones by integer division; for example, a 41px
    // padding gives 20px top and bottom.
    int _5pt = padding/2;
    params.topMargin = _5pt;
    params.rightMargin = padding;
    params.bottomMargin = _5pt;
    this.imageView = imageView;
    setContentView(imageView, params);
    // this tab additionally shows the current day of the month
    if (drawableId == R.drawable.selector_select_tab_2) {
      TextView tv = new TextView(context);
      dateText = tv;
      // The day is read once, when the tab is built; nothing in this class updates it later.
      tv.setText(String.valueOf(DateFormatUtil.getCalendar().get(Calendar.DATE)));
      tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
      tv.setTextColor(ResourceUtil.getColorStateList(R.color.selector_select_dark_yellow_tv_color));
      LayoutParams params2 = new LayoutParams(
          LayoutParams.WRAP_CONTENT,
          LayoutParams.WRAP_CONTENT
      );
      params2.gravity = Gravity.CENTER;
      params2.topMargin = ResourceUtil.getDimension(R.dimen._3pt);
      addView(tv, params2);
    }
  }

  public ImageView imageView;
  /**
   * Stays null for every drawable except selector_select_tab_2, which is why both selection
   * callbacks check it before use.
   */
  public TextView dateText;

  @Override
  public void onDeselected(int index, int totalCount) {
    super.onDeselected(index, totalCount);
    imageView.setSelected(false);
    if (dateText != null) {
      dateText.setSelected(false);
    }
  }

  @Override
  public void onSelected(int index, int totalCount) {
    super.onSelected(index, totalCount);
    imageView.setSelected(true);
    if (dateText != null) {
      dateText.setSelected(true);
    }
  }
}
