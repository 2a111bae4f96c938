/*
 * Binds the fragment_white_filter layout to typed references for its root, a ComnTitle and a
 * RecyclerView. Both inflate overloads build the view tree and pass its root to bind. bind looks
 * up each child by ID and stores it in a final field, so later calls use the fields instead of
 * searching the tree again. A tree that lacks either ID is rejected with a NullPointerException
 * naming the missing field.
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

@SuppressWarnings("CanBeFinal")
public final class FragmentWhiteFilterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ComnTitle ctTitle;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Takes views that are already resolved; callers outside bind must pass children of the given
   * root themselves, as nothing here checks that.
   */
  public FragmentWhiteFilterBinding(@NonNull LinearLayout rootView, @NonNull ComnTitle ctTitle,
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
  public static FragmentWhiteFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout params are not derived from any container, and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhiteFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view. Only the explicit addView below attaches it, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_white_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhiteFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first missing view.
    String missingId;
    missingId: {
      ComnTitle ctTitle = rootView.findViewById(R.id.ct_title);
      if (ctTitle == null) {
        missingId = "ctTitle";
        break missingId;
      }
      RecyclerView rvList = rootView.findViewById(R.id.rv_list);
      if (rvList == null) {
        missingId = "rvList";
        break missingId;
      }
      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentWhiteFilterBinding((LinearLayout) rootView, ctTitle, rvList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
