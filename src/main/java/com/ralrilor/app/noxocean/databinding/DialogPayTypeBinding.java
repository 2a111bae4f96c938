/*
 * Binds the views of the dialog_pay_type layout to typed final fields: a ComnTitle, a RadioButton,
 * a RadioGroup and a TextView under a LinearLayout root. The inflate overloads inflate the layout
 * and pass its root to bind. bind resolves the four views in order and throws, naming the first
 * one missing. It looks up rbPayWx and rgGroup separately and does not check whether the button
 * sits inside the group.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.views.ComnTitle;

public final class DialogPayTypeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ComnTitle ctTitle;

  @NonNull
  public final RadioButton rbPayWx;

  @NonNull
  public final RadioGroup rgGroup;

  @NonNull
  public final TextView tvPay;

  public DialogPayTypeBinding(@NonNull LinearLayout rootView, @NonNull ComnTitle ctTitle,
      @NonNull RadioButton rbPayWx, @NonNull RadioGroup rgGroup, @NonNull TextView tvPay) {
    this.rootView = rootView;
    this.ctTitle = ctTitle;
    this.rbPayWx = rbPayWx;
    this.rgGroup = rgGroup;
    this.tvPay = tvPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the layout's own view. A given parent only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.dialog_pay_type, parent, false);
    // Callers passing true must supply a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayTypeBinding bind(@NonNull View rootView) {
    String missingId;
    // The first failed lookup breaks out with its name in missingId. For example, a missing
    // rg_group skips the tv_pay search and the message ends with rgGroup.
    missingId: {
      missingId = "ctTitle";
      ComnTitle ctTitle = rootView.findViewById(R.id.ct_title);
      if (ctTitle == null) {
        break missingId;
      }

      missingId = "rbPayWx";
      RadioButton rbPayWx = rootView.findViewById(R.id.rb_pay_wx);
      if (rbPayWx == null) {
        break missingId;
      }

      missingId = "rgGroup";
      RadioGroup rgGroup = rootView.findViewById(R.id.rg_group);
      if (rgGroup == null) {
        break missingId;
      }

      missingId = "tvPay";
      TextView tvPay = rootView.findViewById(R.id.tv_pay);
      if (tvPay == null) {
        break missingId;
      }

      // Every lookup succeeded. The cast throws ClassCastException if the root element is not a
      // LinearLayout.
      return new DialogPayTypeBinding((LinearLayout) rootView, ctTitle, rbPayWx, rgGroup, tvPay);
    }
    // Reachable only through a break, so missingId is always set here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
