/*
 * Inflates or wraps the item_label layout, a FrameLayout holding a selection ImageView and a
 * TextView, and keeps typed references to both. bind finds ivSelect and then rbButton, and throws
 * a NullPointerException naming the first one that is absent.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;

public final class ItemLabelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  /**
   * Held as a TextView, so any TextView subclass carrying the rb_button ID satisfies the cast in
   * bind.
   */
  @NonNull
  public final TextView rbButton;

  public ItemLabelBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivSelect,
      @NonNull TextView rbButton) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.rbButton = rbButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params during inflation; when attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.item_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLabelBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // If iv_select is missing, missingId is still "ivSelect" at the break and rbButton is never
    // looked up.
    missingId: {
      missingId = "ivSelect";
      ImageView ivSelect = (ImageView) rootView.findViewById(R.id.iv_select);
      if (ivSelect == null) {
        break missingId;
      }

      missingId = "rbButton";
      TextView rbButton = (TextView) rootView.findViewById(R.id.rb_button);
      if (rbButton == null) {
        break missingId;
      }

      // The root cast requires the layout's top-level view to be a FrameLayout.
      return new ItemLabelBinding((FrameLayout) rootView, ivSelect, rbButton);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
