/*
 * Binds three TextViews, left, middle and right, from the wrap_comn_title layout. That layout is
 * inflated straight into a caller-supplied parent, and the parent is what gets searched and kept
 * as the root. The only inflate overload therefore requires a parent and calls bind on it.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;

public final class WrapComnTitleBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate, or the view given to bind, because the layout has no root
   * of its own here.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView left;

  @NonNull
  public final TextView middle;

  @NonNull
  public final TextView right;

  public WrapComnTitleBinding(@NonNull View rootView, @NonNull TextView left,
      @NonNull TextView middle, @NonNull TextView right) {
    this.rootView = rootView;
    this.left = left;
    this.middle = middle;
    this.right = right;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WrapComnTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout's views are attached directly into parent, so a null parent would leave nothing
    // to attach to or search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so the bind on the next line
    // can find them.
    inflater.inflate(R.layout.wrap_comn_title, parent);
    return bind(parent);
  }

  @NonNull
  public static WrapComnTitleBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is updated before each lookup, so a break reports the view being sought.
    missingId: {
      missingId = "left";
      TextView left = rootView.findViewById(R.id.left);
      if (left == null) {
        break missingId;
      }

      missingId = "middle";
      TextView middle = rootView.findViewById(R.id.middle);
      if (middle == null) {
        break missingId;
      }

      missingId = "right";
      TextView right = rootView.findViewById(R.id.right);
      if (right == null) {
        break missingId;
      }

      // No cast is applied, so any View containing the three IDs can serve as the root.
      return new WrapComnTitleBinding(rootView, left, middle, right);
    }
    // A miss stops at the first absent ID; for example, if right is absent, the message ends in
    // "right".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
