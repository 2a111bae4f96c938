/*
 * Gives typed access to the views of the fragment_edit_user_info layout, whose root is a
 * ConstraintLayout holding a title, a text field and a limit label. Both inflate methods end in
 * bind, so bind is the one place where the child views are looked up and checked. A binding object
 * is only built once all three views have been found.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.views.ComnTitle;

public final class FragmentEditUserInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ComnTitle ctTitle;

  @NonNull
  public final EditText etText;

  @NonNull
  public final TextView tvLimit;

  /**
   * Stores the views exactly as passed, with no null checks of its own; bind is the path that
   * guarantees they are present.
   */
  public FragmentEditUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComnTitle ctTitle, @NonNull EditText etText, @NonNull TextView tvLimit) {
    this.rootView = rootView;
    this.ctTitle = ctTitle;
    this.etText = etText;
    this.tvLimit = tvLimit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params for
    // that container without attaching it; addView below does the attaching. When attachToParent
    // is true, parent is dereferenced, so it must then be non-null.
    View root = inflater.inflate(R.layout.fragment_edit_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditUserInfoBinding bind(@NonNull View rootView) {
    // Name of the field whose view is currently being looked up; reported if it is missing.
    String missingId;
    // Each step sets missingId before its lookup, so the first null result leaves its own field
    // name there when the break jumps to the throw, and the remaining views are not searched.
    missingView: {
      missingId = "ctTitle";
      ComnTitle ctTitle = rootView.findViewById(R.id.ct_title);
      if (ctTitle == null) {
        break missingView;
      }

      missingId = "etText";
      EditText etText = rootView.findViewById(R.id.et_text);
      if (etText == null) {
        break missingView;
      }

      missingId = "tvLimit";
      TextView tvLimit = rootView.findViewById(R.id.tv_limit);
      if (tvLimit == null) {
        break missingView;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new FragmentEditUserInfoBinding((ConstraintLayout) rootView, ctTitle, etText,
          tvLimit);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
