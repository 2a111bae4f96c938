/*
 * Gives typed access to the views of the item_user_rewrad layout. Both inflate methods end in
 * bind, which looks up each child by ID and builds the binding, and bind can also be used alone on
 * a view that is already inflated.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;

public final class ItemUserRewradBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvProgressName;

  public ItemUserRewradBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvDesc, @NonNull TextView tvProgressName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
    this.tvProgressName = tvProgressName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserRewradBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed with attach off only so the root gets layout params built from its XML
   * attributes. The view is added manually afterwards, so passing true for attachToParent needs a
   * non-null parent.
   */
  @NonNull
  public static ItemUserRewradBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_rewrad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserRewradBinding bind(@NonNull View rootView) {
    String missingId;
    // The name is set before each lookup, so a break leaves the first absent view named; with
    // tvDesc absent the message is "Missing required view with ID: tvDesc".
    missingId: {
      missingId = "ivIcon";
      ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      missingId = "tvDesc";
      // This view is found by R.id.tvDesc, and the next by R.id.tvProgressName, not by snake_case
      // IDs.
      TextView tvDesc = rootView.findViewById(R.id.tvDesc);
      if (tvDesc == null) {
        break missingId;
      }

      missingId = "tvProgressName";
      TextView tvProgressName = rootView.findViewById(R.id.tvProgressName);
      if (tvProgressName == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new ItemUserRewradBinding((FrameLayout) rootView, ivIcon, tvDesc, tvProgressName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
