/*
 * Binds the toast_label_hint layout, whose LinearLayout root contains one required TextView,
 * tvInfo. The inflate overloads inflate the layout, attach it only on request, and delegate to
 * bind, which looks up the text view and casts the root.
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

public final class ToastLabelHintBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvInfo;

  public ToastLabelHintBinding(@NonNull LinearLayout rootView, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastLabelHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastLabelHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and the explicit addView does so only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.toast_label_hint, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastLabelHintBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "tvInfo";
      // tvInfo is looked up by R.id.tv_info, and a miss breaks out to the exception below.
      TextView tvInfo = rootView.findViewById(R.id.tv_info);
      if (tvInfo == null) {
        break missingId;
      }

      // This throws ClassCastException if the view given to bind is not a LinearLayout.
      return new ToastLabelHintBinding((LinearLayout) rootView, tvInfo);
    }
    // The message names the field, not the XML ID, so a miss reads "...ID: tvInfo".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
