/*
 * Binds the six WheelView children of the merge_new_time_sort layout, named day, hour, min, month,
 * second and year, to typed fields. inflate adds the layout's children straight into a
 * caller-supplied parent and then runs bind on that parent. bind looks up each wheel by ID and
 * fails on the first one it cannot find.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.contrarywind.view.WheelView;
import com.ralrilor.app.noxocean.R;

public final class MergeNewTimeSortBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view was given to bind, because the wheels are
   * added into an existing container.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final WheelView day;

  @NonNull
  public final WheelView hour;

  @NonNull
  public final WheelView min;

  @NonNull
  public final WheelView month;

  @NonNull
  public final WheelView second;

  @NonNull
  public final WheelView year;

  public MergeNewTimeSortBinding(@NonNull View rootView, @NonNull WheelView day,
      @NonNull WheelView hour, @NonNull WheelView min, @NonNull WheelView month,
      @NonNull WheelView second, @NonNull WheelView year) {
    this.rootView = rootView;
    this.day = day;
    this.hour = hour;
    this.min = min;
    this.month = month;
    this.second = second;
    this.year = year;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeNewTimeSortBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout's views are attached directly to it, and the
    // binding then searches that same parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so binding parent afterwards
    // finds them.
    inflater.inflate(R.layout.merge_new_time_sort, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeNewTimeSortBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set before each lookup, so a break leaves it naming the view that was not
    // found.
    missingId: {
      missingId = "day";
      WheelView day = rootView.findViewById(R.id.day);
      if (day == null) {
        break missingId;
      }

      missingId = "hour";
      WheelView hour = rootView.findViewById(R.id.hour);
      if (hour == null) {
        break missingId;
      }

      missingId = "min";
      WheelView min = rootView.findViewById(R.id.min);
      if (min == null) {
        break missingId;
      }

      missingId = "month";
      WheelView month = rootView.findViewById(R.id.month);
      if (month == null) {
        break missingId;
      }

      missingId = "second";
      WheelView second = rootView.findViewById(R.id.second);
      if (second == null) {
        break missingId;
      }

      missingId = "year";
      WheelView year = rootView.findViewById(R.id.year);
      if (year == null) {
        break missingId;
      }

      return new MergeNewTimeSortBinding(rootView, day, hour, min, month, second, year);
    }
    // Lookups stop at the first miss in the order day, hour, min, month, second, year; for
    // example, a missing R.id.min gives "Missing required view with ID: min".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
