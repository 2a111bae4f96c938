/*
 * Binds the fragment_label_manage layout: a ConstraintLayout root with two title bars, a top
 * FrameLayout, a search icon and row, a RecyclerView and an included search section. The included
 * section is not stored as a plain view. bind finds its root by include_search and binds it
 * through WrapLabelSearchBinding, nesting one binding inside the other. All seven child fields are
 * required, and bind throws naming the first missing id in field order.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.views.ComnTitle;

public final class FragmentLabelManageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ComnTitle ctTitle;

  @NonNull
  public final ComnTitle ctTitleSearch;

  @NonNull
  public final FrameLayout flTop;

  /**
   * A nested binding over the view found by include_search, so that included layout's children are
   * reached through this field rather than through lookups on the outer root.
   */
  @NonNull
  public final WrapLabelSearchBinding includeSearch;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView rvList;

  public FragmentLabelManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComnTitle ctTitle, @NonNull ComnTitle ctTitleSearch, @NonNull FrameLayout flTop,
      @NonNull WrapLabelSearchBinding includeSearch, @NonNull ImageView ivSearch,
      @NonNull LinearLayout llSearch, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.ctTitle = ctTitle;
    this.ctTitleSearch = ctTitleSearch;
    this.flTop = flTop;
    this.includeSearch = includeSearch;
    this.ivSearch = ivSearch;
    this.llSearch = llSearch;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLabelManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLabelManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_label_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLabelManageBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "ctTitle";
      ComnTitle ctTitle = rootView.findViewById(R.id.ct_title);
      if (ctTitle == null) {
        break missingId;
      }

      missingId = "ctTitleSearch";
      ComnTitle ctTitleSearch = rootView.findViewById(R.id.ct_title_search);
      if (ctTitleSearch == null) {
        break missingId;
      }

      missingId = "flTop";
      FrameLayout flTop = rootView.findViewById(R.id.fl_top);
      if (flTop == null) {
        break missingId;
      }

      missingId = "includeSearch";
      // Looked up as a plain View because only its presence is checked here; the typed wrapping
      // happens in the next step.
      View includeSearch = rootView.findViewById(R.id.include_search);
      if (includeSearch == null) {
        break missingId;
      }
      // Binding the include happens right after its lookup and before ivSearch, llSearch and
      // rvList. Whatever this call does with an incomplete include therefore happens before those
      // ids are checked.
      WrapLabelSearchBinding binding_includeSearch = WrapLabelSearchBinding.bind(includeSearch);

      missingId = "ivSearch";
      ImageView ivSearch = rootView.findViewById(R.id.iv_search);
      if (ivSearch == null) {
        break missingId;
      }

      missingId = "llSearch";
      LinearLayout llSearch = rootView.findViewById(R.id.ll_search);
      if (llSearch == null) {
        break missingId;
      }

      missingId = "rvList";
      RecyclerView rvList = rootView.findViewById(R.id.rv_list);
      if (rvList == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; the nested binding is passed in place of the
      // raw included view.
      return new FragmentLabelManageBinding((ConstraintLayout) rootView, ctTitle, ctTitleSearch,
          flTop, binding_includeSearch, ivSearch, llSearch, rvList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
