/*
 * Binds the fragment_manage_hall layout to its LinearLayout root, a ComnTitle title and a
 * RecyclerView list. The inflate methods load the layout and pass it to bind, which resolves
 * ct_title and then rv_list. bind returns the binding when both are found and otherwise throws
 * naming the first missing field.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.views.ComnTitle;

public final class FragmentManageHallBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ComnTitle ctTitle;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Stores the arguments as given; bind is the route that guarantees they are non-null.
   */
  public FragmentManageHallBinding(@NonNull LinearLayout rootView, @NonNull ComnTitle ctTitle,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.ctTitle = ctTitle;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageHallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The parent otherwise serves only to give
   * the root its layout params.
   */
  @NonNull
  public static FragmentManageHallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_manage_hall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageHallBinding bind(@NonNull View rootView) {
    // Holds the field name of the view that is looked up; reported if it is missing.
    String missingId;
    // If ct_title is found but rv_list is not, missingId stays "rvList" and the message reads
    // Missing required view with ID: rvList.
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

      // The root is cast to LinearLayout only after both lookups succeed; another root type throws
      // ClassCastException.
      return new FragmentManageHallBinding((LinearLayout) rootView, ctTitle, rvList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
