/*
 * Gives typed access to the fragment_delete_building_list layout: a LinearLayout root, a ComnTitle
 * and a RecyclerView. Both inflate overloads end in bind. bind finds ct_title, then rv_list, and
 * throws a NullPointerException naming the first one missing.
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

public final class FragmentDeleteBuildingListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ComnTitle ctTitle;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Assigns the three references without checking them; bind is the path that ensures none is
   * null.
   */
  public FragmentDeleteBuildingListBinding(@NonNull LinearLayout root,
      @NonNull ComnTitle ctTitle, @NonNull RecyclerView rvList) {
    this.root = root;
    this.ctTitle = ctTitle;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentDeleteBuildingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteBuildingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflation; the view is attached by addView when
    // requested, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.fragment_delete_building_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteBuildingListBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so that a missing view can be reported.
    int id;
    String missingId;
    missingId: {
      id = R.id.ct_title;
      missingId = "ctTitle";
      ComnTitle ctTitle = rootView.findViewById(id);
      if (ctTitle == null) {
        break missingId;
      }

      id = R.id.rv_list;
      missingId = "rvList";
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast needs the layout's root to be a
      // LinearLayout.
      return new FragmentDeleteBuildingListBinding((LinearLayout) rootView, ctTitle, rvList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
