/*
 * Binds the item_draw layout, whose root is itself a TextView. bind checks for dtv_view and wraps
 * the root and that view in one binding.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;

public final class ItemDrawBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView dtvView;

  public ItemDrawBinding(@NonNull TextView rootView, @NonNull TextView dtvView) {
    this.rootView = rootView;
    this.dtvView = dtvView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent only supplies layout parameters. Attaching, if asked, is done by addView below.
    View root = inflater.inflate(R.layout.item_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawBinding bind(@NonNull View rootView) {
    // A TextView has no children, so findViewById can match only the root itself. When this
    // succeeds dtvView and rootView are the same object, and a root without the dtv_view ID
    // throws.
    TextView dtvView = (TextView) rootView.findViewById(R.id.dtv_view);
    if (dtvView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("dtvView"));
    }

    return new ItemDrawBinding((TextView) rootView, dtvView);
  }
}
