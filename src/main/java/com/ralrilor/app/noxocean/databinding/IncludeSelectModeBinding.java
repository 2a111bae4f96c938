/*
 * Binds the include_select_mode layout, with a ConstraintLayout root, to two ImageViews and two
 * TextViews. inflate builds the tree and forwards its root to bind. bind checks iv_icon,
 * iv_select, tv_mode_hint and tv_mode_name in that fixed order and halts at the first one it
 * cannot find. The exception message then carries that field's name. The binding object only holds
 * references; it keeps no other state.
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

public final class IncludeSelectModeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * ivIcon and ivSelect are both ImageViews and are told apart only by the IDs iv_icon and
   * iv_select.
   */
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvModeHint;

  @NonNull
  public final TextView tvModeName;

  /**
   * Stores the five views as given, and nothing checks that they belong to the same tree.
   */
  public IncludeSelectModeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivSelect, @NonNull TextView tvModeHint, @NonNull TextView tvModeName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivSelect = ivSelect;
    this.tvModeHint = tvModeHint;
    this.tvModeName = tvModeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSelectModeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller must attach getRoot() and its layout params are not derived from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSelectModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument stops the inflater from attaching the view, so attaching depends only on
    // attachToParent below.
    View root = inflater.inflate(R.layout.include_select_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSelectModeBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first missing view.
    String missingId;
    missingId: {
      ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        missingId = "ivIcon";
        break missingId;
      }
      ImageView ivSelect = rootView.findViewById(R.id.iv_select);
      if (ivSelect == null) {
        missingId = "ivSelect";
        break missingId;
      }
      // Example: a tree holding both images but neither text view stops here, and the message ends
      // with tvModeHint, not tvModeName.
      TextView tvModeHint = rootView.findViewById(R.id.tv_mode_hint);
      if (tvModeHint == null) {
        missingId = "tvModeHint";
        break missingId;
      }
      TextView tvModeName = rootView.findViewById(R.id.tv_mode_name);
      if (tvModeName == null) {
        missingId = "tvModeName";
        break missingId;
      }
      // Reached only after all four lookups succeed; the root must be a ConstraintLayout or the
      // cast throws.
      return new IncludeSelectModeBinding((ConstraintLayout) rootView, ivIcon, ivSelect, tvModeHint,
          tvModeName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
