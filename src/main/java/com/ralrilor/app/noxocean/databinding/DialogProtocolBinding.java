/*
 * Binds the dialog_protocol layout's LinearLayout root and its three text views to final fields.
 * The inflate overloads inflate the layout and pass its root to bind, which resolves tv_disagree,
 * tv_info and tv_ok in that order and throws a NullPointerException naming the first one missing.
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

public final class DialogProtocolBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvDisagree;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvOk;

  public DialogProtocolBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDisagree,
      @NonNull TextView tvInfo, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.tvDisagree = tvDisagree;
    this.tvInfo = tvInfo;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is created without container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProtocolBinding bind(@NonNull View rootView) {
    String missingId;
    // The order of lookups decides which name is reported: if both tv_info and tv_ok are missing,
    // the message names only "tvInfo".
    missingId: {
      missingId = "tvDisagree";
      TextView tvDisagree = rootView.findViewById(R.id.tv_disagree);
      if (tvDisagree == null) {
        break missingId;
      }

      missingId = "tvInfo";
      TextView tvInfo = rootView.findViewById(R.id.tv_info);
      if (tvInfo == null) {
        break missingId;
      }

      missingId = "tvOk";
      TextView tvOk = rootView.findViewById(R.id.tv_ok);
      if (tvOk == null) {
        break missingId;
      }

      // The cast demands a LinearLayout root; a root of another type throws ClassCastException.
      return new DialogProtocolBinding((LinearLayout) rootView, tvDisagree, tvInfo, tvOk);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
