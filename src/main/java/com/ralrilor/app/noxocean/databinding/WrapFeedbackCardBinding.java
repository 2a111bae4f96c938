/*
 * Binds the wrap_feedback_card layout: a ConstraintLayout root holding a CircleImageView, a
 * RecyclerView, three TextViews and a plain View. The inflate overloads inflate the layout without
 * attaching, add it to the parent only on request, and pass the root to bind. bind resolves all
 * six children by ID before casting the root and building the instance.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.views.CircleImageView;

public final class WrapFeedbackCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as CircleImageView, so the layout's civ_dot element must be that class for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final CircleImageView civDot;

  /**
   * Only the RecyclerView is exposed here, so its adapter and layout manager must be set by
   * whoever uses this binding.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Kept as a plain View because only the base type is needed.
   */
  @NonNull
  public final View viewLine;

  public WrapFeedbackCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civDot, @NonNull RecyclerView rvList, @NonNull TextView tvInfo,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.civDot = civDot;
    this.rvList = rvList;
    this.tvInfo = tvInfo;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WrapFeedbackCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes have nothing to generate layout params
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WrapFeedbackCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the same root is returned and bound whether or not
    // attachToParent is set.
    View root = inflater.inflate(R.layout.wrap_feedback_card, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WrapFeedbackCardBinding bind(@NonNull View rootView) {
    // Each lookup first records its field name here, so the throw below can report which one
    // failed.
    String missingId;
    missingId: {
      missingId = "civDot";
      // findViewById searches the whole subtree, so these views need not be direct children of the
      // root.
      CircleImageView civDot = rootView.findViewById(R.id.civ_dot);
      if (civDot == null) {
        break missingId;
      }

      missingId = "rvList";
      RecyclerView rvList = rootView.findViewById(R.id.rv_list);
      if (rvList == null) {
        break missingId;
      }

      missingId = "tvInfo";
      TextView tvInfo = rootView.findViewById(R.id.tv_info);
      if (tvInfo == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "viewLine";
      View viewLine = rootView.findViewById(R.id.view_line);
      if (viewLine == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed, and it throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new WrapFeedbackCardBinding((ConstraintLayout) rootView, civDot, rvList, tvInfo,
          tvTime, tvTitle, viewLine);
    }
    // Lookups run in field order, so with both tv_time and view_line missing, the message names
    // tvTime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
