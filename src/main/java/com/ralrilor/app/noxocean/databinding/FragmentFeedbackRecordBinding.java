/*
 * Holds typed references to the views of the fragment_feedback_record layout: a LinearLayout root
 * with a title, a RecyclerView and a SmartRefreshLayout. The inflate overloads produce the root
 * view and then delegate to bind. bind resolves each child by ID and either returns a complete
 * binding or throws NullPointerException naming the missing field.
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

public final class FragmentFeedbackRecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ComnTitle ctTitle;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout srlLayout;

  /**
   * Arguments are positional and are stored without checks. bind passes them in the same order in
   * which it looks them up.
   */
  public FragmentFeedbackRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ComnTitle ctTitle, @NonNull RecyclerView rvList,
      @NonNull SmartRefreshLayout srlLayout) {
    this.rootView = rootView;
    this.ctTitle = ctTitle;
    this.rvList = rvList;
    this.srlLayout = srlLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root is left detached and its XML layout params get no
    // parent to be measured against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the root is added to parent after inflation; parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.fragment_feedback_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackRecordBinding bind(@NonNull View rootView) {
    // Name of the field whose view is currently being looked up; reported if it is missing.
    String missingId;
    // The labelled block acts as a single exit for all failed lookups. Each break skips straight
    // to the throw, carrying the field name that was last assigned.
    missingView: {
      missingId = "ctTitle";
      ComnTitle ctTitle = rootView.findViewById(R.id.ct_title);
      if (ctTitle == null) {
        break missingView;
      }

      missingId = "rvList";
      RecyclerView rvList = rootView.findViewById(R.id.rv_list);
      if (rvList == null) {
        break missingView;
      }

      missingId = "srlLayout";
      SmartRefreshLayout srlLayout = rootView.findViewById(R.id.srl_layout);
      if (srlLayout == null) {
        break missingView;
      }

      // Reaching this return means all three lookups succeeded. The cast requires the top view to
      // be a LinearLayout.
      return new FragmentFeedbackRecordBinding((LinearLayout) rootView, ctTitle, rvList,
          srlLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
