/*
 * Binds the fragment_data_statistic layout: a LinearLayout root with a ComnTitle, a
 * DrawableTextView, two ImageViews, four RadioButtons, a RadioGroup and a RecyclerView. inflate
 * builds the tree and delegates to bind, which checks ten ids in field order. The binding is
 * constructed only after every one of them resolves. bind therefore returns a fully populated
 * instance or throws a NullPointerException naming the first absent field; it never returns a
 * partial binding.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.views.ComnTitle;
import com.ralrilor.app.noxocean.ui.views.DrawableTextView;

public final class FragmentDataStatisticBinding implements ViewBinding {
  /**
   * The view passed to bind; getRoot returns this same reference.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ComnTitle ctTitle;

  @NonNull
  public final DrawableTextView dtvSwitchDate;

  @NonNull
  public final ImageView ivDecrease;

  @NonNull
  public final ImageView ivIncrease;

  /**
   * The date-type buttons are looked up in the order day, month, week, year; with both rb_month
   * and rb_week absent, the exception names rbMonth.
   */
  @NonNull
  public final RadioButton rbDay;

  @NonNull
  public final RadioButton rbMonth;

  @NonNull
  public final RadioButton rbWeek;

  @NonNull
  public final RadioButton rbYear;

  /**
   * Found by its own id; bind does not check which buttons belong to it.
   */
  @NonNull
  public final RadioGroup rgDateType;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Stores the eleven references as given without checking them, so the NonNull contract rests on
   * bind or on whoever calls this directly.
   */
  public FragmentDataStatisticBinding(@NonNull LinearLayout root, @NonNull ComnTitle ctTitle,
      @NonNull DrawableTextView dtvSwitchDate, @NonNull ImageView ivDecrease,
      @NonNull ImageView ivIncrease, @NonNull RadioButton rbDay, @NonNull RadioButton rbMonth,
      @NonNull RadioButton rbWeek, @NonNull RadioButton rbYear, @NonNull RadioGroup rgDateType,
      @NonNull RecyclerView rvList) {
    this.root = root;
    this.ctTitle = ctTitle;
    this.dtvSwitchDate = dtvSwitchDate;
    this.ivDecrease = ivDecrease;
    this.ivIncrease = ivIncrease;
    this.rbDay = rbDay;
    this.rbMonth = rbMonth;
    this.rbWeek = rbWeek;
    this.rbYear = rbYear;
    this.rgDateType = rgDateType;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentDataStatisticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDataStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding by hand gives the same attached tree;
    // attachToParent true calls addView on parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_data_statistic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDataStatisticBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so that a missing view can be reported.
    int id;
    String missingId;
    // Because id and missingId are written before each search, a break out of this block leaves
    // missingId naming exactly the lookup that returned null.
    missingId: {
      id = R.id.ct_title;
      missingId = "ctTitle";
      ComnTitle ctTitle = rootView.findViewById(id);
      if (ctTitle == null) {
        break missingId;
      }

      id = R.id.dtv_switch_date;
      missingId = "dtvSwitchDate";
      DrawableTextView dtvSwitchDate = rootView.findViewById(id);
      if (dtvSwitchDate == null) {
        break missingId;
      }

      id = R.id.iv_decrease;
      missingId = "ivDecrease";
      ImageView ivDecrease = rootView.findViewById(id);
      if (ivDecrease == null) {
        break missingId;
      }

      id = R.id.iv_increase;
      missingId = "ivIncrease";
      ImageView ivIncrease = rootView.findViewById(id);
      if (ivIncrease == null) {
        break missingId;
      }

      id = R.id.rb_day;
      missingId = "rbDay";
      RadioButton rbDay = rootView.findViewById(id);
      if (rbDay == null) {
        break missingId;
      }

      id = R.id.rb_month;
      missingId = "rbMonth";
      RadioButton rbMonth = rootView.findViewById(id);
      if (rbMonth == null) {
        break missingId;
      }

      id = R.id.rb_week;
      missingId = "rbWeek";
      RadioButton rbWeek = rootView.findViewById(id);
      if (rbWeek == null) {
        break missingId;
      }

      id = R.id.rb_year;
      missingId = "rbYear";
      RadioButton rbYear = rootView.findViewById(id);
      if (rbYear == null) {
        break missingId;
      }

      id = R.id.rg_date_type;
      missingId = "rgDateType";
      RadioGroup rgDateType = rootView.findViewById(id);
      if (rgDateType == null) {
        break missingId;
      }

      id = R.id.rv_list;
      missingId = "rvList";
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      // Requires rootView to be a LinearLayout; otherwise the cast throws ClassCastException.
      return new FragmentDataStatisticBinding((LinearLayout) rootView, ctTitle, dtvSwitchDate,
          ivDecrease, ivIncrease, rbDay, rbMonth, rbWeek, rbYear, rgDateType, rvList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
