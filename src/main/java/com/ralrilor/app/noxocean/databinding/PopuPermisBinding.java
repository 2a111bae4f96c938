/*
 * Binds the popu_permis layout, whose ConstraintLayout root holds a single required TextView,
 * tvGo. Both inflate overloads inflate the layout without attaching, optionally add it to the
 * parent, and pass the root to bind.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;

public final class PopuPermisBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvGo;

  public PopuPermisBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvGo) {
    this.rootView = rootView;
    this.tvGo = tvGo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopuPermisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopuPermisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the addView below, not by the inflater.
    View root = inflater.inflate(R.layout.popu_permis, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopuPermisBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "tvGo";
      // findViewById searches the root and its descendants for R.id.tv_go.
      TextView tvGo = rootView.findViewById(R.id.tv_go);
      if (tvGo == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout.
      return new PopuPermisBinding((ConstraintLayout) rootView, tvGo);
    }
    // The only possible message here is "Missing required view with ID: tvGo".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
