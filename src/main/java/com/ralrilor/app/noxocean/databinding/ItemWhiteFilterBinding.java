/*
 * Gives typed access to the item_white_filter layout, a ConstraintLayout root with an icon, a
 * SwitchRadioButton and a name label. Callers get a binding from inflate or bind, and bind checks
 * that all three children exist before building it, naming the first one that is absent.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.views.SwitchRadioButton;

public final class ItemWhiteFilterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final SwitchRadioButton select;

  @NonNull
  public final TextView tvName;

  public ItemWhiteFilterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull SwitchRadioButton select, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.select = select;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWhiteFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against the parent without attaching keeps the root's XML layout params, and the
   * addView below attaches it only on request. A true flag needs a non-null parent.
   */
  @NonNull
  public static ItemWhiteFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_white_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWhiteFilterBinding bind(@NonNull View rootView) {
    String missingId;
    // Each assignment to missingId comes before its lookup, so the exception names exactly the
    // view that failed. When the view with ID select is absent, the message ends in "select" even
    // though iv_icon was found.
    missingId: {
      missingId = "ivIcon";
      ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      missingId = "select";
      SwitchRadioButton select = rootView.findViewById(R.id.select);
      if (select == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      // The constructor gets the cast root, which must be a ConstraintLayout, and the three
      // children in the order they were found.
      return new ItemWhiteFilterBinding((ConstraintLayout) rootView, ivIcon, select, tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
