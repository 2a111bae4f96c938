/*
 * Exposes the dialog's hall id input, close icon and action button as typed fields. bind checks
 * the three ids in the order etHallId, ivClose, tvAction. The first absent one ends the labelled
 * block and becomes the message of the NullPointerException, so a later missing view is reported
 * only once the earlier ones exist. The inflate overloads only build the tree and defer to bind.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;

/**
 * Binding for dialog_add_study_hall. tvAction starts disabled in the layout.
 */
public final class DialogAddStudyHallBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etHallId;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAction;

  public DialogAddStudyHallBinding(@NonNull LinearLayout rootView, @NonNull EditText etHallId,
      @NonNull ImageView ivClose, @NonNull TextView tvAction) {
    this.rootView = rootView;
    this.etHallId = etHallId;
    this.ivClose = ivClose;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddStudyHallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddStudyHallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes root the layout's own LinearLayout, which bind casts; a
    // parent is given the view only afterwards.
    View root = inflater.inflate(R.layout.dialog_add_study_hall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddStudyHallBinding bind(@NonNull View rootView) {
    String missingId;
    // Each missingId assignment comes before its lookup, so a break leaves the name of exactly the
    // view just searched for.
    missingId: {
      missingId = "etHallId";
      EditText etHallId = rootView.findViewById(R.id.et_hall_id);
      if (etHallId == null) {
        break missingId;
      }

      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "tvAction";
      TextView tvAction = rootView.findViewById(R.id.tv_action);
      if (tvAction == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout, as the root of dialog_add_study_hall is.
      return new DialogAddStudyHallBinding((LinearLayout) rootView, etHallId, ivClose, tvAction);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
