/*
 * Gives typed access to the item_user_center layout, a LinearLayout root with tv_top and tv_bottom
 * text views. inflate builds the layout and delegates to bind, which returns a binding holding
 * both views or throws if either is absent.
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

public final class ItemUserCenterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvTop;

  public ItemUserCenterBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBottom,
      @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.tvBottom = tvBottom;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added to parent separately, so attachToParent true with a null
    // parent fails on addView.
    View root = inflater.inflate(R.layout.item_user_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserCenterBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // tv_bottom is checked before tv_top, so if both are missing the message names tvBottom.
      TextView tvBottom = rootView.findViewById(R.id.tv_bottom);
      if (tvBottom == null) {
        missingId = "tvBottom";
        break missingId;
      }

      TextView tvTop = rootView.findViewById(R.id.tv_top);
      if (tvTop == null) {
        missingId = "tvTop";
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed. Otherwise ClassCastException is
      // thrown even though both lookups succeeded.
      return new ItemUserCenterBinding((LinearLayout) rootView, tvBottom, tvTop);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
