/*
 * Binds the fragment_get_shell layout: a ConstraintLayout root with a title bar, a RecyclerView,
 * two ShellStyleView instances and a hint TextView. Both inflate overloads end in bind, which
 * checks each id in turn and throws naming the first one absent. Otherwise it builds the binding
 * with the root cast to ConstraintLayout. All five child fields are required, so none is null
 * after bind returns.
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
import com.ralrilor.app.noxocean.ui.views.ShellStyleView;

public final class FragmentGetShellBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ComnTitle ctTitle;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Shares its type with ssvShell but comes from a distinct id, ssv_double_card, so the two fields
   * never come from the same lookup.
   */
  @NonNull
  public final ShellStyleView ssvDoubleCard;

  @NonNull
  public final ShellStyleView ssvShell;

  @NonNull
  public final TextView tvHint;

  public FragmentGetShellBinding(@NonNull ConstraintLayout rootView, @NonNull ComnTitle ctTitle,
      @NonNull RecyclerView rvList, @NonNull ShellStyleView ssvDoubleCard,
      @NonNull ShellStyleView ssvShell, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.ctTitle = ctTitle;
    this.rvList = rvList;
    this.ssvDoubleCard = ssvDoubleCard;
    this.ssvShell = ssvShell;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGetShellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGetShellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation, so getRoot returns the inflated
    // ConstraintLayout even when a parent is given.
    View root = inflater.inflate(R.layout.fragment_get_shell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGetShellBinding bind(@NonNull View rootView) {
    // The name is set before each lookup, so the message after the block names exactly the lookup
    // that failed. For example, a layout lacking ssv_shell passes ctTitle, rvList and
    // ssvDoubleCard, then fails with "ssvShell" and skips tvHint.
    String missingId;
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

      missingId = "ssvDoubleCard";
      ShellStyleView ssvDoubleCard = rootView.findViewById(R.id.ssv_double_card);
      if (ssvDoubleCard == null) {
        break missingId;
      }

      missingId = "ssvShell";
      ShellStyleView ssvShell = rootView.findViewById(R.id.ssv_shell);
      if (ssvShell == null) {
        break missingId;
      }

      missingId = "tvHint";
      TextView tvHint = rootView.findViewById(R.id.tv_hint);
      if (tvHint == null) {
        break missingId;
      }

      // The cast means bind accepts only a ConstraintLayout root; any other type throws
      // ClassCastException after all five lookups have succeeded.
      return new FragmentGetShellBinding((ConstraintLayout) rootView, ctTitle, rvList, ssvDoubleCard,
          ssvShell, tvHint);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
