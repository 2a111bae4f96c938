/*
 * Binds the fragment_unbind layout: its LinearLayout root and two ComnTitle children become final
 * fields. bind looks up ctTitle first, then ctWechat, and throws naming the first one it cannot
 * find.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.views.ComnTitle;

public final class FragmentUnbindBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ComnTitle ctTitle;

  @NonNull
  public final ComnTitle ctWechat;

  public FragmentUnbindBinding(@NonNull LinearLayout rootView, @NonNull ComnTitle ctTitle,
      @NonNull ComnTitle ctWechat) {
    this.rootView = rootView;
    this.ctTitle = ctTitle;
    this.ctWechat = ctWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnbindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnbindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false; the parent is joined by hand
    // below only when attachToParent is true, and then it must not be null.
    View root = inflater.inflate(R.layout.fragment_unbind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnbindBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the view being looked up, reported if it is absent.
    int id;
    String missingId;
    // The labeled block lets either failed lookup jump straight to the throw with missingId
    // already set.
    missingId: {
      id = R.id.ct_title;
      missingId = "ctTitle";
      ComnTitle ctTitle = rootView.findViewById(id);
      if (ctTitle == null) {
        break missingId;
      }

      id = R.id.ct_wechat;
      missingId = "ctWechat";
      ComnTitle ctWechat = rootView.findViewById(id);
      if (ctWechat == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast requires the root handed to bind to be a LinearLayout.
      return new FragmentUnbindBinding((LinearLayout) rootView, ctTitle, ctWechat);
    }
    // Example: if ct_title exists but ct_wechat does not, the message ends with "ctWechat".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
