/*
 * Binds the fragment_login layout, whose root is a LinearLayout, to a ComnTitle title, a
 * RecyclerView list and a hint TextView. Callers inflate through either inflate method or pass an
 * existing root to bind. bind resolves ct_title, rv_list and tv_hint in that order and throws with
 * the field name of the first one it cannot resolve.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.views.ComnTitle;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ComnTitle ctTitle;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvHint;

  /**
   * Stores the arguments as given without checks; bind is the path that ensures none is null.
   */
  public FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull ComnTitle ctTitle,
      @NonNull RecyclerView rvList, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.ctTitle = ctTitle;
    this.rvList = rvList;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent only shapes the root's layout params during inflation. Adding the root happens
   * only when attachToParent is true, and that case requires a non-null parent.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Holds the field name of the view that is looked up; reported if it is missing.
    String missingId;
    // Lookups match by id alone. A root from another layout that has ct_title and rv_list but no
    // tv_hint gets past the first two steps and fails with tvHint named in the message.
    missingId: {
      missingId = "ctTitle";
      ComnTitle ctTitle = rootView.findViewById(R.id.ct_title);
      if (ctTitle == null) {
        break missingId;
      }

      missingId = "rvList";
      RecyclerView rvList = rootView.findViewById(R.id.rv_list);
      if (rvList == null) {
        break missingId;
      }

      missingId = "tvHint";
      TextView tvHint = rootView.findViewById(R.id.tv_hint);
      if (tvHint == null) {
        break missingId;
      }

      // The cast to LinearLayout happens last, so a root of another type fails only after all
      // three views were found.
      return new FragmentLoginBinding((LinearLayout) rootView, ctTitle, rvList, tvHint);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
