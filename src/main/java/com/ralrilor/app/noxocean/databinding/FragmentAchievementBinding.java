/*
 * Binds the fragment_achievement layout, a ConstraintLayout root with a ComnTitle, a RecyclerView
 * and two TextViews, into one immutable holder. Both inflate paths finish in bind, which finds the
 * four children in order and refuses to build a binding if any is absent.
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
import com.ralrilor.app.noxocean.ui.views.ComnTitle;

public final class FragmentAchievementBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ComnTitle ctTitle;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvWall;

  /**
   * Takes the views as given without validation; bind supplies checked ones.
   */
  public FragmentAchievementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComnTitle ctTitle, @NonNull RecyclerView rvList, @NonNull TextView tvSize,
      @NonNull TextView tvWall) {
    this.rootView = rootView;
    this.ctTitle = ctTitle;
    this.rvList = rvList;
    this.tvSize = tvSize;
    this.tvWall = tvWall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through addView below, which throws on a null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_achievement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: a layout lacking rv_list passes the ctTitle check, then throws "Missing required view
   * with ID: rvList" before tv_size is looked up.
   */
  @NonNull
  public static FragmentAchievementBinding bind(@NonNull View rootView) {
    // On a missing view, missingId holds the name of its field.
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

      id = R.id.tv_size;
      missingId = "tvSize";
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_wall;
      missingId = "tvWall";
      TextView tvWall = rootView.findViewById(id);
      if (tvWall == null) {
        break missingId;
      }

      // Requires the given view to be a ConstraintLayout; otherwise this cast throws
      // ClassCastException.
      return new FragmentAchievementBinding((ConstraintLayout) rootView, ctTitle, rvList, tvSize,
          tvWall);
    }
    // Only reached through a break, so missingId names the first view not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
