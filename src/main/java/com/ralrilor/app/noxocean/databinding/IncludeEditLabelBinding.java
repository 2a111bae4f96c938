/*
 * Binds the include_edit_label layout, whose root is a ConstraintLayout, to its RecyclerView and
 * hint TextView. inflate creates the tree and delegates to bind, and bind resolves rv_list before
 * tv_hint. If both are absent, the exception names rvList only, because the search stops at the
 * first miss.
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

@SuppressWarnings("CanBeFinal")
public final class IncludeEditLabelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvHint;

  public IncludeEditLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvList, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view object that bind received, not a copy or a new wrapper.
    return rootView;
  }

  @NonNull
  public static IncludeEditLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeEditLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the view, so that the attachToParent branch
    // below controls the add.
    View root = inflater.inflate(R.layout.include_edit_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeEditLabelBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first missing view.
    String missingId;
    missingId: {
      // findViewById also searches rootView's descendants, so the list may sit at any depth under
      // the root.
      RecyclerView rvList = rootView.findViewById(R.id.rv_list);
      if (rvList == null) {
        missingId = "rvList";
        break missingId;
      }
      TextView tvHint = rootView.findViewById(R.id.tv_hint);
      if (tvHint == null) {
        missingId = "tvHint";
        break missingId;
      }
      // Throws ClassCastException if the inflated or supplied root is not a ConstraintLayout.
      return new IncludeEditLabelBinding((ConstraintLayout) rootView, rvList, tvHint);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
