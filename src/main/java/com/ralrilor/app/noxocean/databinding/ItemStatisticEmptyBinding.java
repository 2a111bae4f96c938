/*
 * Gives typed access to the item_statistic_empty layout, whose LinearLayout root holds one
 * required TextView. inflate creates the layout and delegates to bind, which returns a binding
 * only when tv_to_focus is found and otherwise throws.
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

public final class ItemStatisticEmptyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvToFocus;

  public ItemStatisticEmptyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvToFocus) {
    this.rootView = rootView;
    this.tvToFocus = tvToFocus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatisticEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatisticEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and added to parent separately, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_statistic_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatisticEmptyBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // findViewById searches the root and its descendants, so the text view may sit at any depth.
      // If it is absent, the exception message ends with "tvToFocus".
      TextView tvToFocus = rootView.findViewById(R.id.tv_to_focus);
      if (tvToFocus == null) {
        missingId = "tvToFocus";
        break missingId;
      }

      return new ItemStatisticEmptyBinding((LinearLayout) rootView, tvToFocus);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
