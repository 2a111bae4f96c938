/*
 * Binds the views of the dialog_home_tab_hint layout to typed final fields, with a LinearLayout as
 * the root. The inflate overloads inflate the layout and pass its root to bind. bind finds four
 * descendants in a fixed order, stops at the first one missing and throws with its field name.
 * Otherwise it returns an instance holding all four views and the root.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;

public final class DialogHomeTabHintBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The root must be a LinearLayout while this view is found as a ConstraintLayout, so clRoot is
   * always a child inside the root and never the root itself.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  public DialogHomeTabHintBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivSelect, @NonNull TextView tvDesc,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivSelect = ivSelect;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeTabHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root has no container layout params until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeTabHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root instead of the parent. Any
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_home_tab_hint, parent, false);
    // Callers passing true must also pass a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeTabHintBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is updated before each search, so a break reports the view being looked for at
    // that moment. A missing tv_desc yields "Missing required view with ID: tvDesc" and skips the
    // tvName lookup.
    missingId: {
      missingId = "clRoot";
      ConstraintLayout clRoot = rootView.findViewById(R.id.cl_root);
      if (clRoot == null) {
        break missingId;
      }

      missingId = "ivSelect";
      ImageView ivSelect = rootView.findViewById(R.id.iv_select);
      if (ivSelect == null) {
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

      // All four views are present here. The cast fails with ClassCastException if the root
      // element is not a LinearLayout.
      return new DialogHomeTabHintBinding((LinearLayout) rootView, clRoot, ivSelect, tvDesc,
          tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
