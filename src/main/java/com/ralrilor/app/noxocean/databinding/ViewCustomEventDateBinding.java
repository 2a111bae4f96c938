/*
 * Binds the view_custom_event_date layout, whose LinearLayout root contains a required
 * LinearLayout with the ID timepicker. The inflate overloads inflate the layout, optionally attach
 * it, and call bind, which finds the child and casts the root.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;

public final class ViewCustomEventDateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A nested container separate from the root, typed only as LinearLayout.
   */
  @NonNull
  public final LinearLayout timepicker;

  public ViewCustomEventDateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout timepicker) {
    this.rootView = rootView;
    this.timepicker = timepicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomEventDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomEventDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled below, so the inflater only uses parent for layout params.
    View root = inflater.inflate(R.layout.view_custom_event_date, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomEventDateBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "timepicker";
      // If the root itself carried the ID timepicker, findViewById would return the root, and both
      // fields would hold the same view.
      LinearLayout timepicker = rootView.findViewById(R.id.timepicker);
      if (timepicker == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewCustomEventDateBinding((LinearLayout) rootView, timepicker);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
