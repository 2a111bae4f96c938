/*
 * Binds the fragment_focus_result layout, a ConstraintLayout root, to thirteen typed child views.
 * These include a nested ConstraintLayout, a title, a DrawableTextView, two HtmlTextViews, two
 * ImageViews, a LinearLayout, four TextViews and a FrameLayout. The inflate overloads build and
 * optionally attach the root, then delegate to bind. bind resolves every child by ID in
 * declaration order and constructs the binding only when all are present; otherwise it throws,
 * naming the first missing field.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.milavia.library.HtmlTextView;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.views.ComnTitle;
import com.ralrilor.app.noxocean.ui.views.DrawableTextView;

public final class FragmentFocusResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ComnTitle ctTitle;

  @NonNull
  public final DrawableTextView dtvRewardShellCount;

  @NonNull
  public final HtmlTextView etvHasOwn;

  @NonNull
  public final HtmlTextView etvHint;

  @NonNull
  public final ImageView ivCity;

  @NonNull
  public final ImageView ivEditLabel;

  @NonNull
  public final LinearLayout llLookVideo;

  @NonNull
  public final TextView tvActionLeft;

  @NonNull
  public final TextView tvFocusTime;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvLookVideo;

  @NonNull
  public final FrameLayout vsStub;

  /**
   * Thirteen child views are passed positionally. Runs of the same type, such as the two
   * HtmlTextViews, the two ImageViews and the four TextViews, are only kept apart by argument
   * order, which bind supplies in the same sequence.
   */
  public FragmentFocusResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ComnTitle ctTitle,
      @NonNull DrawableTextView dtvRewardShellCount, @NonNull HtmlTextView etvHasOwn,
      @NonNull HtmlTextView etvHint, @NonNull ImageView ivCity, @NonNull ImageView ivEditLabel,
      @NonNull LinearLayout llLookVideo, @NonNull TextView tvActionLeft,
      @NonNull TextView tvFocusTime, @NonNull TextView tvHint, @NonNull TextView tvLookVideo,
      @NonNull FrameLayout vsStub) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ctTitle = ctTitle;
    this.dtvRewardShellCount = dtvRewardShellCount;
    this.etvHasOwn = etvHasOwn;
    this.etvHint = etvHint;
    this.ivCity = ivCity;
    this.ivEditLabel = ivEditLabel;
    this.llLookVideo = llLookVideo;
    this.tvActionLeft = tvActionLeft;
    this.tvFocusTime = tvFocusTime;
    this.tvHint = tvHint;
    this.tvLookVideo = tvLookVideo;
    this.vsStub = vsStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFocusResultBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form inflates a detached root whose XML layout params are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFocusResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only to build layout params. Attaching happens on the next lines and
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_focus_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFocusResultBinding bind(@NonNull View rootView) {
    // Name of the field whose view is currently being looked up; reported if it is missing.
    String missingId;
    // Every lookup below follows the same pattern: record the field name, search by ID, and break
    // out on null. The exception therefore reports exactly one name, that of the first view not
    // found.
    missingView: {
      missingId = "clRoot";
      // findViewById also matches the view it is called on. If the root itself carried cl_root,
      // clRoot would be the same object as rootView.
      ConstraintLayout clRoot = rootView.findViewById(R.id.cl_root);
      if (clRoot == null) {
        break missingView;
      }

      missingId = "ctTitle";
      ComnTitle ctTitle = rootView.findViewById(R.id.ct_title);
      if (ctTitle == null) {
        break missingView;
      }

      missingId = "dtvRewardShellCount";
      DrawableTextView dtvRewardShellCount = rootView.findViewById(R.id.dtv_reward_shell_count);
      if (dtvRewardShellCount == null) {
        break missingView;
      }

      missingId = "etvHasOwn";
      // The message reports field names, so a missing etv_has_own appears as "etvHasOwn".
      HtmlTextView etvHasOwn = rootView.findViewById(R.id.etv_has_own);
      if (etvHasOwn == null) {
        break missingView;
      }

      missingId = "etvHint";
      HtmlTextView etvHint = rootView.findViewById(R.id.etv_hint);
      if (etvHint == null) {
        break missingView;
      }

      missingId = "ivCity";
      ImageView ivCity = rootView.findViewById(R.id.iv_city);
      if (ivCity == null) {
        break missingView;
      }

      missingId = "ivEditLabel";
      ImageView ivEditLabel = rootView.findViewById(R.id.iv_edit_label);
      if (ivEditLabel == null) {
        break missingView;
      }

      missingId = "llLookVideo";
      LinearLayout llLookVideo = rootView.findViewById(R.id.ll_look_video);
      if (llLookVideo == null) {
        break missingView;
      }

      missingId = "tvActionLeft";
      TextView tvActionLeft = rootView.findViewById(R.id.tv_action_left);
      if (tvActionLeft == null) {
        break missingView;
      }

      missingId = "tvFocusTime";
      TextView tvFocusTime = rootView.findViewById(R.id.tv_focus_time);
      if (tvFocusTime == null) {
        break missingView;
      }

      missingId = "tvHint";
      TextView tvHint = rootView.findViewById(R.id.tv_hint);
      if (tvHint == null) {
        break missingView;
      }

      missingId = "tvLookVideo";
      TextView tvLookVideo = rootView.findViewById(R.id.tv_look_video);
      if (tvLookVideo == null) {
        break missingView;
      }

      missingId = "vsStub";
      // vs_stub is found and stored as a FrameLayout. The view declared under that ID must be a
      // FrameLayout or a subclass, or this assignment fails with ClassCastException.
      FrameLayout vsStub = rootView.findViewById(R.id.vs_stub);
      if (vsStub == null) {
        break missingView;
      }

      // Reached only after all thirteen lookups return views. The cast requires the top view to be
      // a ConstraintLayout.
      return new FragmentFocusResultBinding((ConstraintLayout) rootView, clRoot, ctTitle,
          dtvRewardShellCount, etvHasOwn, etvHint, ivCity, ivEditLabel, llLookVideo, tvActionLeft,
          tvFocusTime, tvHint, tvLookVideo, vsStub);
    }
    // missingId is always assigned before any break, so the message names the field whose lookup
    // just returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
