/*
 * Wraps the item_login_status layout, whose root is a ComnTitle, together with the ComnTitle found
 * under R.id.ct_google; bind is the shared end point of both inflate overloads and the place where
 * that child is verified.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.views.ComnTitle;

public final class ItemLoginStatusBinding implements ViewBinding {
  @NonNull
  public final ComnTitle root;

  @NonNull
  public final ComnTitle ctGoogle;

  public ItemLoginStatusBinding(@NonNull ComnTitle root, @NonNull ComnTitle ctGoogle) {
    this.root = root;
    this.ctGoogle = ctGoogle;
  }

  @Override
  @NonNull
  public ComnTitle getRoot() {
    return root;
  }

  @NonNull
  public static ItemLoginStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's parent-dependent layout attributes
    // are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoginStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_login_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoginStatusBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "ctGoogle";
      // findViewById also checks rootView itself, so ctGoogle may be the root object if the root
      // carries that id; otherwise it is a descendant.
      ComnTitle ctGoogle = rootView.findViewById(R.id.ct_google);
      if (ctGoogle == null) {
        break missingId;
      }

      return new ItemLoginStatusBinding((ComnTitle) rootView, ctGoogle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
