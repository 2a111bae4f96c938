/*
 * Binds the fragment_study_hall layout: a LinearLayout root with a title view, a RecyclerView, a
 * SmartRefreshLayout, and an included search layout exposed as its own WrapLabelSearchBinding
 * rather than as a raw view. bind looks up each child by ID in field order and throws on the first
 * one that is absent. For the included layout, bind first finds the view under include_search and
 * then delegates to WrapLabelSearchBinding.bind, so that nested call runs partway through this
 * one.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentStudyHallBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ComnTitle ctTitle;

  /**
   * Holds a nested binding built from the view found under include_search, not that view itself.
   */
  @NonNull
  public final WrapLabelSearchBinding includeSearch;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout srlLayout;

  public FragmentStudyHallBinding(@NonNull LinearLayout rootView, @NonNull ComnTitle ctTitle,
      @NonNull WrapLabelSearchBinding includeSearch, @NonNull RecyclerView rvList,
      @NonNull SmartRefreshLayout srlLayout) {
    this.rootView = rootView;
    this.ctTitle = ctTitle;
    this.includeSearch = includeSearch;
    this.rvList = rvList;
    this.srlLayout = srlLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudyHallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudyHallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_study_hall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudyHallBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its field name set.
    int id;
    String missingId;
    missingId: {
      id = R.id.ct_title;
      missingId = "ctTitle";
      ComnTitle ctTitle = rootView.findViewById(id);
      if (ctTitle == null) {
        break missingId;
      }

      id = R.id.include_search;
      missingId = "includeSearch";
      // Typed as a plain View because it is only handed on to the nested bind below.
      View includeSearch = rootView.findViewById(id);
      if (includeSearch == null) {
        break missingId;
      }
      // Runs before rv_list and srl_layout are looked up, so whatever the nested bind does with
      // this view happens before those two are checked.
      WrapLabelSearchBinding binding_includeSearch = WrapLabelSearchBinding.bind(includeSearch);

      id = R.id.rv_list;
      missingId = "rvList";
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.srl_layout;
      missingId = "srlLayout";
      SmartRefreshLayout srlLayout = rootView.findViewById(id);
      if (srlLayout == null) {
        break missingId;
      }

      // Passes the nested binding in the includeSearch slot; the rootView cast needs a
      // LinearLayout root and throws ClassCastException otherwise.
      return new FragmentStudyHallBinding((LinearLayout) rootView, ctTitle, binding_includeSearch,
          rvList, srlLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
