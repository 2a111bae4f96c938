/*
 * Binds the dialog_whether_update layout, a ConstraintLayout root with nine children of mixed
 * types, into one immutable object. Both inflate overloads delegate to bind, which looks up each
 * child by resource ID in a fixed order and stops at the first one missing. The resulting fields
 * let callers reach the dialog's text, image and container views directly.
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

public final class DialogWhetherUpdateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as plain View, so bind accepts any view type at divider_h.
   */
  @NonNull
  public final View dividerH;

  @NonNull
  public final LinearLayout llAction;

  /**
   * Typed ConstraintLayout despite its ll prefix; a view of another type at ll_center fails when
   * bind assigns it.
   */
  @NonNull
  public final ConstraintLayout llCenter;

  @NonNull
  public final ImageView lvLaba;

  @NonNull
  public final TextView tvIgnore;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvVersion;

  /**
   * Assigns the ten views unchecked; rely on bind when each must be present.
   */
  public DialogWhetherUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerH,
      @NonNull LinearLayout llAction, @NonNull ConstraintLayout llCenter, @NonNull ImageView lvLaba,
      @NonNull TextView tvIgnore, @NonNull TextView tvInfo, @NonNull TextView tvTitle,
      @NonNull TextView tvUpdate, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.dividerH = dividerH;
    this.llAction = llAction;
    this.llCenter = llCenter;
    this.lvLaba = lvLaba;
    this.tvIgnore = tvIgnore;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
    this.tvUpdate = tvUpdate;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWhetherUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWhetherUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens only through addView below. That call needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_whether_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById is generic, so each assignment casts to the local's type, and a wrong-typed view
   * throws ClassCastException rather than taking the missing path. Example: if tv_update is
   * absent, seven lookups succeed, missingId becomes "tvUpdate", and the exception names it.
   */
  @NonNull
  public static DialogWhetherUpdateBinding bind(@NonNull View rootView) {
    // On a missing view, missingId holds the name of its field.
    int id;
    String missingId;
    missingId: {
      id = R.id.divider_h;
      missingId = "dividerH";
      View dividerH = rootView.findViewById(id);
      if (dividerH == null) {
        break missingId;
      }

      id = R.id.ll_action;
      missingId = "llAction";
      LinearLayout llAction = rootView.findViewById(id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.ll_center;
      missingId = "llCenter";
      ConstraintLayout llCenter = rootView.findViewById(id);
      if (llCenter == null) {
        break missingId;
      }

      id = R.id.lv_laba;
      missingId = "lvLaba";
      ImageView lvLaba = rootView.findViewById(id);
      if (lvLaba == null) {
        break missingId;
      }

      id = R.id.tv_ignore;
      missingId = "tvIgnore";
      TextView tvIgnore = rootView.findViewById(id);
      if (tvIgnore == null) {
        break missingId;
      }

      id = R.id.tv_info;
      missingId = "tvInfo";
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update;
      missingId = "tvUpdate";
      TextView tvUpdate = rootView.findViewById(id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tv_version;
      missingId = "tvVersion";
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // Also throws ClassCastException when the given root is not a ConstraintLayout.
      return new DialogWhetherUpdateBinding((ConstraintLayout) rootView, dividerH, llAction,
          llCenter, lvLaba, tvIgnore, tvInfo, tvTitle, tvUpdate, tvVersion);
    }
    // Only reached by a break, so missingId always holds the name of the first view that was not
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
