/*
 * Inflates or wraps the item_label_color layout, a ConstraintLayout root holding two
 * CircleImageView children, civColor and civSelect. bind looks them up in that order and returns a
 * binding only when both are found; otherwise it throws a NullPointerException naming the first
 * missing one.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.views.CircleImageView;

public final class ItemLabelColorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView civColor;

  @NonNull
  public final CircleImageView civSelect;

  public ItemLabelColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civColor, @NonNull CircleImageView civSelect) {
    this.rootView = rootView;
    this.civColor = civColor;
    this.civSelect = civSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLabelColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLabelColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that parent only provides layout params; attachToParent set to true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_label_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLabelColorBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // A failed lookup breaks out with missingId holding that view's name; for example, a layout
    // without civ_select reaches the throw with "civSelect".
    missingId: {
      missingId = "civColor";
      // A view found under this ID that is not a CircleImageView fails the cast with a
      // ClassCastException instead of reaching the null check.
      CircleImageView civColor = (CircleImageView) rootView.findViewById(R.id.civ_color);
      if (civColor == null) {
        break missingId;
      }

      missingId = "civSelect";
      CircleImageView civSelect = (CircleImageView) rootView.findViewById(R.id.civ_select);
      if (civSelect == null) {
        break missingId;
      }

      // The root cast requires the layout's top-level view to be a ConstraintLayout.
      return new ItemLabelColorBinding((ConstraintLayout) rootView, civColor, civSelect);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
