/*
 * Binds the fragment_store layout: a ConstraintLayout root holding a title view, two
 * ShellStyleView instances, a MagicIndicator and a FixViewPager. inflate builds a new tree and
 * hands it to bind. bind finds the five children by ID, fails on the first one that is absent, and
 * returns a binding whose final fields point into that single tree. This class only exposes the
 * indicator and the pager and does not connect them to each other.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.views.ComnTitle;
import com.ralrilor.app.noxocean.ui.views.FixViewPager;
import com.ralrilor.app.noxocean.ui.views.ShellStyleView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentStoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ComnTitle ctTitle;

  /**
   * ssvDoubleCard and ssvShell share a type, so only their resource IDs tell them apart; swapping
   * ssv_double_card and ssv_shell in the layout would swap these fields without any error.
   */
  @NonNull
  public final ShellStyleView ssvDoubleCard;

  @NonNull
  public final ShellStyleView ssvShell;

  @NonNull
  public final MagicIndicator tab;

  @NonNull
  public final FixViewPager vpPager;

  public FragmentStoreBinding(@NonNull ConstraintLayout rootView, @NonNull ComnTitle ctTitle,
      @NonNull ShellStyleView ssvDoubleCard, @NonNull ShellStyleView ssvShell,
      @NonNull MagicIndicator tab, @NonNull FixViewPager vpPager) {
    this.rootView = rootView;
    this.ctTitle = ctTitle;
    this.ssvDoubleCard = ssvDoubleCard;
    this.ssvShell = ssvShell;
    this.tab = tab;
    this.vpPager = vpPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so the root is added below through
    // parent.addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its field name set.
    int id;
    String missingId;
    missingId: {
      // Children are looked up in field order, so with both ssv_shell and vp_pager absent the
      // exception names ssvShell.
      id = R.id.ct_title;
      missingId = "ctTitle";
      ComnTitle ctTitle = rootView.findViewById(id);
      if (ctTitle == null) {
        break missingId;
      }

      id = R.id.ssv_double_card;
      missingId = "ssvDoubleCard";
      ShellStyleView ssvDoubleCard = rootView.findViewById(id);
      if (ssvDoubleCard == null) {
        break missingId;
      }

      id = R.id.ssv_shell;
      missingId = "ssvShell";
      ShellStyleView ssvShell = rootView.findViewById(id);
      if (ssvShell == null) {
        break missingId;
      }

      id = R.id.tab;
      missingId = "tab";
      MagicIndicator tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.vp_pager;
      missingId = "vpPager";
      FixViewPager vpPager = rootView.findViewById(id);
      if (vpPager == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; a different top element passes every lookup
      // and then throws ClassCastException here.
      return new FragmentStoreBinding((ConstraintLayout) rootView, ctTitle, ssvDoubleCard, ssvShell,
          tab, vpPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
