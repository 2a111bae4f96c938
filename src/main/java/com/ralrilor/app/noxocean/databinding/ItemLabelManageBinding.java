/*
 * Inflates or wraps the item_label_manage layout, a ConstraintLayout root holding a
 * CircleImageView icon and a label TextView, and keeps typed references to both. bind finds
 * civIcon and then tvLabelName, and throws a NullPointerException naming the first that is absent.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.views.CircleImageView;

public final class ItemLabelManageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView civIcon;

  @NonNull
  public final TextView tvLabelName;

  public ItemLabelManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civIcon, @NonNull TextView tvLabelName) {
    this.rootView = rootView;
    this.civIcon = civIcon;
    this.tvLabelName = tvLabelName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLabelManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLabelManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that parent only provides layout params; attachToParent set to true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_label_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLabelManageBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // A null lookup breaks out with missingId naming the view; if civ_icon is absent the message
    // ends in "civIcon" and tv_label_name is never searched.
    missingId: {
      missingId = "civIcon";
      // A view found under this ID that is not a CircleImageView fails the cast with a
      // ClassCastException rather than the null check.
      CircleImageView civIcon = (CircleImageView) rootView.findViewById(R.id.civ_icon);
      if (civIcon == null) {
        break missingId;
      }

      missingId = "tvLabelName";
      TextView tvLabelName = (TextView) rootView.findViewById(R.id.tv_label_name);
      if (tvLabelName == null) {
        break missingId;
      }

      // The root cast requires the layout's top-level view to be a ConstraintLayout.
      return new ItemLabelManageBinding((ConstraintLayout) rootView, civIcon, tvLabelName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
