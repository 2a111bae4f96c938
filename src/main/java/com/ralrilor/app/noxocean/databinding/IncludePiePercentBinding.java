/*
 * Binds the include_pie_percent layout, a LinearLayout root with a dot view and a percent
 * TextView. Both inflate overloads end in bind, which resolves dot_1 and then tv_percent_1. It
 * throws a NullPointerException naming the first absent view. Callers reach both children through
 * the final fields.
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

import com.ralrilor.app.noxocean.R;

@SuppressWarnings("CanBeFinal")
public final class IncludePiePercentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * dot1 is typed as plain View, so any widget carrying the dot_1 ID satisfies the lookup without
   * a narrowing cast.
   */
  @NonNull
  public final View dot1;

  @NonNull
  public final TextView tvPercent1;

  public IncludePiePercentBinding(@NonNull LinearLayout rootView, @NonNull View dot1,
      @NonNull TextView tvPercent1) {
    this.rootView = rootView;
    this.dot1 = dot1;
    this.tvPercent1 = tvPercent1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePiePercentBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view whose root has no layout params derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePiePercentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach step is left to the addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.include_pie_percent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePiePercentBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first missing view.
    String missingId;
    missingId: {
      View dot1 = rootView.findViewById(R.id.dot_1);
      if (dot1 == null) {
        missingId = "dot1";
        break missingId;
      }
      // The assignment to TextView casts the result, so a non-TextView with ID tv_percent_1 throws
      // ClassCastException rather than the missing-view error.
      TextView tvPercent1 = rootView.findViewById(R.id.tv_percent_1);
      if (tvPercent1 == null) {
        missingId = "tvPercent1";
        break missingId;
      }
      // The root must be a LinearLayout for this cast to succeed.
      return new IncludePiePercentBinding((LinearLayout) rootView, dot1, tvPercent1);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
