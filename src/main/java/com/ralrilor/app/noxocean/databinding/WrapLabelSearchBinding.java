/*
 * Binds the wrap_label_search layout: a ConstraintLayout root holding a SearchEditText, an icon
 * ImageView and a divider View. inflate creates the tree and delegates to bind. bind fetches the
 * three children by ID in the order etSearch, ivIcon, viewDivider and returns a holder with final
 * references to them. Each child is required, and a missing one stops binding with a
 * NullPointerException.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.views.SearchEditText;

public final class WrapLabelSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SearchEditText etSearch;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final View viewDivider;

  public WrapLabelSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull SearchEditText etSearch, @NonNull ImageView ivIcon, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivIcon = ivIcon;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WrapLabelSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WrapLabelSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root parent-appropriate layout params.
    // The addView call then attaches it only when asked, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.wrap_label_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WrapLabelSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "etSearch";
      SearchEditText etSearch = rootView.findViewById(R.id.et_search);
      if (etSearch == null) {
        break missingId;
      }

      missingId = "ivIcon";
      ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      missingId = "viewDivider";
      // The divider is kept as a bare View because only its presence in the layout is checked
      // here, not any specific widget type.
      View viewDivider = rootView.findViewById(R.id.view_divider);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, otherwise a ClassCastException
      // is thrown.
      return new WrapLabelSearchBinding((ConstraintLayout) rootView, etSearch, ivIcon,
          viewDivider);
    }
    // The message carries the field name, not the resource ID. For example, a missing iv_icon
    // gives "Missing required view with ID: ivIcon".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
