/*
 * Binds the fragment_limit_mode_start layout to its ConstraintLayout root and three typed child
 * views. The inflate methods load the layout and pass it to bind, which looks up civ_bg, cl_root
 * and image in that order. It either returns a complete binding or throws, naming the first view
 * it could not find.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.views.CircleImageView;

public final class FragmentLimitModeStartBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView civBg;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView image;

  /**
   * Stores the arguments as given; going through bind is what guarantees they are non-null.
   */
  public FragmentLimitModeStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civBg, @NonNull ConstraintLayout clRoot, @NonNull ImageView image) {
    this.rootView = rootView;
    this.civBg = civBg;
    this.clRoot = clRoot;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLimitModeStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null. The inflater itself is told not to attach,
   * so the root view, not the parent, is what gets bound.
   */
  @NonNull
  public static FragmentLimitModeStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_limit_mode_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLimitModeStartBinding bind(@NonNull View rootView) {
    // Holds the field name of the view that is looked up; reported if it is missing.
    String missingId;
    // If, say, image is absent, civBg and clRoot are found, missingId ends as "image", and the
    // message reads Missing required view with ID: image.
    missingId: {
      missingId = "civBg";
      CircleImageView civBg = rootView.findViewById(R.id.civ_bg);
      if (civBg == null) {
        break missingId;
      }

      missingId = "clRoot";
      ConstraintLayout clRoot = rootView.findViewById(R.id.cl_root);
      if (clRoot == null) {
        break missingId;
      }

      missingId = "image";
      ImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed; a root of any other type throws
      // ClassCastException here.
      return new FragmentLimitModeStartBinding((ConstraintLayout) rootView, civBg, clRoot, image);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
