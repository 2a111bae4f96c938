/*
 * Binds the fragment_splash layout: its ConstraintLayout root plus a logo image and a name text
 * view, each found once by ID and kept in a final field. The inflate overloads build the tree and
 * pass it to bind, which can also wrap a tree built elsewhere.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView tvName;

  public FragmentSplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logo,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.logo = logo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create fitting layout parameters; a true
    // attachToParent adds the root afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its field name set.
    int id;
    String missingId;
    // logo is checked before tv_name, so if both are absent the exception names "logo".
    missingId: {
      id = R.id.logo;
      missingId = "logo";
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      missingId = "tvName";
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentSplashBinding((ConstraintLayout) rootView, logo, tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
