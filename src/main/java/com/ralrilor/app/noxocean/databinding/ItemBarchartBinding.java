/*
 * Wraps the views of the item_barchart layout so callers reach the chart and its two text views
 * through final fields instead of repeated lookups. Both inflate overloads end in bind, which
 * resolves each child by ID in a fixed order and builds the binding only when all three exist.
 * Otherwise it throws with the name of the first field it failed to find. The root is held as a
 * LinearLayout, so bind needs a view of that type.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.ralrilor.app.noxocean.R;

public final class ItemBarchartBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BarChart barChart;

  @NonNull
  public final TextView tvFocusTime;

  @NonNull
  public final TextView tvSuccessAndFailed;

  public ItemBarchartBinding(@NonNull LinearLayout rootView, @NonNull BarChart barChart,
      @NonNull TextView tvFocusTime, @NonNull TextView tvSuccessAndFailed) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.tvFocusTime = tvFocusTime;
    this.tvSuccessAndFailed = tvSuccessAndFailed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBarchartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBarchartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_barchart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBarchartBinding bind(@NonNull View rootView) {
    // The name of the first missing child view ends up in the exception message.
    String missingId;
    missingId: {
      missingId = "barChart";
      BarChart barChart = (BarChart) rootView.findViewById(R.id.bar_chart);
      if (barChart == null) {
        break missingId;
      }

      missingId = "tvFocusTime";
      TextView tvFocusTime = (TextView) rootView.findViewById(R.id.tv_focus_time);
      if (tvFocusTime == null) {
        break missingId;
      }

      missingId = "tvSuccessAndFailed";
      TextView tvSuccessAndFailed = (TextView) rootView.findViewById(R.id.tv_success_and_failed);
      if (tvSuccessAndFailed == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null. The cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new ItemBarchartBinding((LinearLayout) rootView, barChart, tvFocusTime,
          tvSuccessAndFailed);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
