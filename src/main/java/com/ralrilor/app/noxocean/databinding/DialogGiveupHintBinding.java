/*
 * Binds the three views of the dialog_giveup_hint layout, under a LinearLayout root, to typed
 * final fields. The inflate overloads inflate the layout and then call bind. bind looks up
 * srbButton, tvHint and tvSure in that order, and it either returns a fully filled instance or
 * throws naming the first view it could not find.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.views.SwitchRadioButton;

public final class DialogGiveupHintBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwitchRadioButton srbButton;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvSure;

  public DialogGiveupHintBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchRadioButton srbButton, @NonNull TextView tvHint, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.srbButton = srbButton;
    this.tvHint = tvHint;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiveupHintBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller decides where getRoot() is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiveupHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. The parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.dialog_giveup_hint, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiveupHintBinding bind(@NonNull View rootView) {
    String missingId;
    // Each name is stored before its lookup, so a break reports the first missing view. If tv_hint
    // is absent, tv_sure is never searched and the message names tvHint.
    missingId: {
      missingId = "srbButton";
      SwitchRadioButton srbButton = rootView.findViewById(R.id.srb_button);
      if (srbButton == null) {
        break missingId;
      }

      missingId = "tvHint";
      TextView tvHint = rootView.findViewById(R.id.tv_hint);
      if (tvHint == null) {
        break missingId;
      }

      missingId = "tvSure";
      TextView tvSure = rootView.findViewById(R.id.tv_sure);
      if (tvSure == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new DialogGiveupHintBinding((LinearLayout) rootView, srbButton, tvHint, tvSure);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
