/*
 * Wraps the item_permis_detail layout, a ConstraintLayout root with three TextViews found under
 * R.id.tv_action, R.id.tv_desc and R.id.tv_name. Both inflate overloads funnel into bind, which
 * checks the three ids in that order and throws on the first absent one.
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

public final class ItemPermisDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  public ItemPermisDetailBinding(@NonNull ConstraintLayout root, @NonNull TextView tvAction,
      @NonNull TextView tvDesc, @NonNull TextView tvName) {
    this.root = root;
    this.tvAction = tvAction;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemPermisDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout attributes on the root that depend on a parent are not turned
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPermisDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_permis_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPermisDetailBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId tracks the lookup in progress; if tv_action and tv_desc resolve but tv_name does
    // not, the message is 'Missing required view with ID: tvName'.
    missingId: {
      missingId = "tvAction";
      TextView tvAction = rootView.findViewById(R.id.tv_action);
      if (tvAction == null) {
        break missingId;
      }

      missingId = "tvDesc";
      TextView tvDesc = rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      // Built only after all three lookups succeed; the root cast throws ClassCastException if the
      // top view is not a ConstraintLayout.
      return new ItemPermisDetailBinding((ConstraintLayout) rootView, tvAction, tvDesc, tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
