/*
 * Wraps the item_login layout, whose root is an HtmlTextView, and exposes it with the HtmlTextView
 * under R.id.tv_platform; inflating always goes through bind, which checks that this child exists.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milavia.library.HtmlTextView;
import com.ralrilor.app.noxocean.R;

public final class ItemLoginBinding implements ViewBinding {
  @NonNull
  public final HtmlTextView root;

  @NonNull
  public final HtmlTextView tvPlatform;

  public ItemLoginBinding(@NonNull HtmlTextView root, @NonNull HtmlTextView tvPlatform) {
    this.root = root;
    this.tvPlatform = tvPlatform;
  }

  @Override
  @NonNull
  public HtmlTextView getRoot() {
    return root;
  }

  @NonNull
  public static ItemLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params; attaching is done by addView
    // below when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoginBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "tvPlatform";
      HtmlTextView tvPlatform = rootView.findViewById(R.id.tv_platform);
      if (tvPlatform == null) {
        break missingId;
      }

      // The unchecked cast means a root that is not an HtmlTextView throws ClassCastException, not
      // the NullPointerException below.
      return new ItemLoginBinding((HtmlTextView) rootView, tvPlatform);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
