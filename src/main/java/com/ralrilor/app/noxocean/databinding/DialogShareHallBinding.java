/*
 * Binds the dialog_share_hall layout, whose root is a FrameLayout, to fields for an EditText, a
 * FrameLayout, an ImageView and a TextView. The inflate overloads inflate without attaching and
 * pass the root to bind, which resolves et_hall_id, fl_copy, iv_close and tv_copy in that order
 * and throws naming the first one absent.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;

public final class DialogShareHallBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EditText etHallId;

  /**
   * A FrameLayout child distinct from the FrameLayout root; bind finds it by fl_copy.
   */
  @NonNull
  public final FrameLayout flCopy;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCopy;

  public DialogShareHallBinding(@NonNull FrameLayout rootView, @NonNull EditText etHallId,
      @NonNull FrameLayout flCopy, @NonNull ImageView ivClose, @NonNull TextView tvCopy) {
    this.rootView = rootView;
    this.etHallId = etHallId;
    this.flCopy = flCopy;
    this.ivClose = ivClose;
    this.tvCopy = tvCopy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns FrameLayout here, unlike the LinearLayout roots of the other bindings alongside it,
    // so callers cannot assume a LinearLayout.
    return rootView;
  }

  @NonNull
  public static DialogShareHallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareHallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate returns the new root rather than parent because attaching is left to the step below.
    View root = inflater.inflate(R.layout.dialog_share_hall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareHallBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "etHallId";
      EditText etHallId = rootView.findViewById(R.id.et_hall_id);
      if (etHallId == null) {
        break missingId;
      }

      missingId = "flCopy";
      FrameLayout flCopy = rootView.findViewById(R.id.fl_copy);
      if (flCopy == null) {
        break missingId;
      }

      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "tvCopy";
      TextView tvCopy = rootView.findViewById(R.id.tv_copy);
      if (tvCopy == null) {
        break missingId;
      }

      // The root must be a FrameLayout or the cast throws ClassCastException.
      return new DialogShareHallBinding((FrameLayout) rootView, etHallId, flCopy, ivClose, tvCopy);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
