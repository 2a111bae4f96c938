/*
 * Binds the item_empty_label_search layout: a DrawableTextView hint and two text views, tvAdd and
 * tvCancel, under a ConstraintLayout root. Inflating through either overload or calling bind on an
 * existing view gives the same result, since both inflate methods hand their root to bind. bind
 * resolves dtvHint, tvAdd and tvCancel in that order and throws naming the first absent one, so a
 * returned binding never holds a null field.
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
import com.ralrilor.app.noxocean.ui.views.DrawableTextView;

public final class ItemEmptyLabelSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DrawableTextView dtvHint;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvCancel;

  public ItemEmptyLabelSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawableTextView dtvHint, @NonNull TextView tvAdd, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.dtvHint = dtvHint;
    this.tvAdd = tvAdd;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyLabelSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyLabelSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout parameters. The inflater never attaches, so the addView
    // below is the only attachment and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_empty_label_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyLabelSearchBinding bind(@NonNull View rootView) {
    // The name of the first missing child view ends up in the exception message.
    String missingId;
    missingId: {
      missingId = "dtvHint";
      DrawableTextView dtvHint = (DrawableTextView) rootView.findViewById(R.id.dtv_hint);
      if (dtvHint == null) {
        break missingId;
      }

      // Reached only when dtvHint was found. If tvAdd and tvCancel are both absent, the message
      // reports tvAdd.
      missingId = "tvAdd";
      TextView tvAdd = (TextView) rootView.findViewById(R.id.tv_add);
      if (tvAdd == null) {
        break missingId;
      }

      missingId = "tvCancel";
      TextView tvCancel = (TextView) rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      return new ItemEmptyLabelSearchBinding((ConstraintLayout) rootView, dtvHint, tvAdd, tvCancel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
