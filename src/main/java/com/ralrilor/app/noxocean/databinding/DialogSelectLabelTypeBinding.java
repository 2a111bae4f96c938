/*
 * Binds the dialog_select_label_type layout: a LinearLayout root holding a FrameLayout, a
 * RecyclerView and an included search section exposed as its own nested WrapLabelSearchBinding.
 * bind resolves fl_bottom, then include_search, then rv_list, and throws naming the first absent
 * one, so the search section's views are reached through includeSearch rather than through fields
 * of this class.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;

public final class DialogSelectLabelTypeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flBottom;

  /**
   * Built from the included view by WrapLabelSearchBinding.bind, not stored as a plain widget.
   */
  @NonNull
  public final WrapLabelSearchBinding includeSearch;

  @NonNull
  public final RecyclerView rvList;

  public DialogSelectLabelTypeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flBottom, @NonNull WrapLabelSearchBinding includeSearch,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.flBottom = flBottom;
    this.includeSearch = includeSearch;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectLabelTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectLabelTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_label_type, parent, false);
    // A true flag needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectLabelTypeBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "flBottom";
      FrameLayout flBottom = rootView.findViewById(R.id.fl_bottom);
      if (flBottom == null) {
        break missingId;
      }

      missingId = "includeSearch";
      // The include is fetched as a plain View and checked for null before the nested bind runs on
      // it.
      View includeSearch = rootView.findViewById(R.id.include_search);
      if (includeSearch == null) {
        break missingId;
      }
      // The nested bind runs before rv_list is looked up, so it runs even when rv_list turns out
      // to be missing.
      WrapLabelSearchBinding binding_includeSearch = WrapLabelSearchBinding.bind(includeSearch);

      missingId = "rvList";
      RecyclerView rvList = rootView.findViewById(R.id.rv_list);
      if (rvList == null) {
        break missingId;
      }

      return new DialogSelectLabelTypeBinding((LinearLayout) rootView, flBottom,
          binding_includeSearch, rvList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
