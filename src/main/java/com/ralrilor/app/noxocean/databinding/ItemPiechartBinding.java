/*
 * Wraps the item_piechart layout: a ConstraintLayout root with a PieChart from the charting
 * library and three included subtrees, each wrapped in its own IncludePiePercentBinding. bind
 * finds the include views in order 1, 2, 3, binds each as soon as it is found, then finds the
 * chart and builds the outer binding from the results.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.PieChart;
import com.ralrilor.app.noxocean.R;

public final class ItemPiechartBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * include1 to include3 share one binding type, but each wraps the separate view found under its
   * own id.
   */
  @NonNull
  public final IncludePiePercentBinding include1;

  @NonNull
  public final IncludePiePercentBinding include2;

  @NonNull
  public final IncludePiePercentBinding include3;

  @NonNull
  public final PieChart pieChart;

  public ItemPiechartBinding(@NonNull ConstraintLayout root,
      @NonNull IncludePiePercentBinding include1, @NonNull IncludePiePercentBinding include2,
      @NonNull IncludePiePercentBinding include3, @NonNull PieChart pieChart) {
    this.root = root;
    this.include1 = include1;
    this.include2 = include2;
    this.include3 = include3;
    this.pieChart = pieChart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemPiechartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPiechartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only informs layout params during inflation; addView does the attaching, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_piechart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPiechartBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "include1";
      View include1 = rootView.findViewById(R.id.include_1);
      if (include1 == null) {
        break missingId;
      }
      // Binding right after each lookup means an error raised while binding include 1 surfaces
      // before include 2, include 3 or the chart are looked up.
      IncludePiePercentBinding binding_include1 = IncludePiePercentBinding.bind(include1);

      missingId = "include2";
      View include2 = rootView.findViewById(R.id.include_2);
      if (include2 == null) {
        break missingId;
      }
      IncludePiePercentBinding binding_include2 = IncludePiePercentBinding.bind(include2);

      missingId = "include3";
      View include3 = rootView.findViewById(R.id.include_3);
      if (include3 == null) {
        break missingId;
      }
      IncludePiePercentBinding binding_include3 = IncludePiePercentBinding.bind(include3);

      missingId = "pieChart";
      // An absent chart gives 'Missing required view with ID: pieChart', after all three nested
      // bindings have already been made.
      PieChart pieChart = rootView.findViewById(R.id.pie_chart);
      if (pieChart == null) {
        break missingId;
      }

      return new ItemPiechartBinding((ConstraintLayout) rootView, binding_include1, binding_include2,
          binding_include3, pieChart);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
