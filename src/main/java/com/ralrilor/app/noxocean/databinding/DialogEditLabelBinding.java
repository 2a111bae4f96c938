/*
 * Binds the views of the dialog_edit_label layout to typed final fields, with a LinearLayout as
 * the root. The inflate overloads inflate the layout and pass its root to bind. bind looks up
 * eight descendants in a fixed order and stops at the first one missing. tvContent is typed as
 * EditText and not as a plain TextView, so callers get its editable text API directly.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.views.CircleImageView;

public final class DialogEditLabelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Since the root must be a LinearLayout, a view found as a ConstraintLayout cannot be the root
   * itself, so clRoot is always a descendant despite its name.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final CircleImageView ivIcon;

  @NonNull
  public final LinearLayout llActions;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final EditText tvContent;

  @NonNull
  public final TextView tvLabelType;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSize;

  public DialogEditLabelBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull CircleImageView ivIcon,
      @NonNull LinearLayout llActions, @NonNull TextView tvCancel, @NonNull EditText tvContent,
      @NonNull TextView tvLabelType, @NonNull TextView tvSave, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivIcon = ivIcon;
    this.llActions = llActions;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvLabelType = tvLabelType;
    this.tvSave = tvSave;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment. The returned root has no container layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attachment happens in the next step
    // so that root is the inflated layout and not the parent.
    View root = inflater.inflate(R.layout.dialog_edit_label, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that attach must pass
    // a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditLabelBinding bind(@NonNull View rootView) {
    String missingId;
    // The labeled block turns the first failed lookup into a jump to the throw, carrying that
    // field's name. For example, a missing tv_label_type gives "Missing required view with ID:
    // tvLabelType", and tv_save and tv_size are not searched.
    missingId: {
      missingId = "clRoot";
      ConstraintLayout clRoot = rootView.findViewById(R.id.cl_root);
      if (clRoot == null) {
        break missingId;
      }

      missingId = "ivIcon";
      CircleImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      missingId = "llActions";
      LinearLayout llActions = rootView.findViewById(R.id.ll_actions);
      if (llActions == null) {
        break missingId;
      }

      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      missingId = "tvContent";
      // The declared type must match the view in the layout: findViewById returns a generic type,
      // so a mismatched widget fails with ClassCastException at this assignment, not as a missing
      // ID.
      EditText tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      missingId = "tvLabelType";
      TextView tvLabelType = rootView.findViewById(R.id.tv_label_type);
      if (tvLabelType == null) {
        break missingId;
      }

      missingId = "tvSave";
      TextView tvSave = rootView.findViewById(R.id.tv_save);
      if (tvSave == null) {
        break missingId;
      }

      missingId = "tvSize";
      TextView tvSize = rootView.findViewById(R.id.tv_size);
      if (tvSize == null) {
        break missingId;
      }

      // All eight views were found. The root cast throws ClassCastException if the layout's top
      // element is not a LinearLayout.
      return new DialogEditLabelBinding((LinearLayout) rootView, clRoot, ivIcon, llActions,
          tvCancel, tvContent, tvLabelType, tvSave, tvSize);
    }
    // missingId is always set here because the throw is reached only by a break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
