/*
 * Binds the wrap_limit_focus_result_buildings layout, whose ConstraintLayout root holds a
 * Guideline, a RandomDoctorView and four included reward items. inflate builds the tree and
 * delegates to bind. bind walks the children in declaration order, and each reward include is
 * wrapped in its own IncludeItemLimitRewardBinding as soon as it is found. The resulting holder
 * keeps final references to all of them, with reward1 to reward4 following the reward_1 to
 * reward_4 IDs.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.views.RandomDoctorView;

/**
 * The four reward fields are separate nested bindings, so each include's inner views are reached
 * through its own field rather than through this class.
 */
public final class WrapLimitFocusResultBuildingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RandomDoctorView rdvDoctor;

  @NonNull
  public final IncludeItemLimitRewardBinding reward1;

  @NonNull
  public final IncludeItemLimitRewardBinding reward2;

  @NonNull
  public final IncludeItemLimitRewardBinding reward3;

  @NonNull
  public final IncludeItemLimitRewardBinding reward4;

  public WrapLimitFocusResultBuildingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull RandomDoctorView rdvDoctor,
      @NonNull IncludeItemLimitRewardBinding reward1, @NonNull IncludeItemLimitRewardBinding reward2,
      @NonNull IncludeItemLimitRewardBinding reward3,
      @NonNull IncludeItemLimitRewardBinding reward4) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.rdvDoctor = rdvDoctor;
    this.reward1 = reward1;
    this.reward2 = reward2;
    this.reward3 = reward3;
    this.reward4 = reward4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WrapLimitFocusResultBuildingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WrapLimitFocusResultBuildingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params but left detached. It is added only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.wrap_limit_focus_result_buildings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WrapLimitFocusResultBuildingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "guideline";
      // The guideline is required even though it only positions other children, so a layout
      // without it fails to bind.
      Guideline guideline = rootView.findViewById(R.id.guideline);
      if (guideline == null) {
        break missingId;
      }

      missingId = "rdvDoctor";
      RandomDoctorView rdvDoctor = rootView.findViewById(R.id.rdv_doctor);
      if (rdvDoctor == null) {
        break missingId;
      }

      missingId = "reward1";
      View reward1 = rootView.findViewById(R.id.reward_1);
      if (reward1 == null) {
        break missingId;
      }
      // Each include is bound right after its lookup, before the next reward is checked. If
      // reward_3 is absent, the bindings already made for reward1 and reward2 are dropped when the
      // block is left.
      IncludeItemLimitRewardBinding binding_reward1 = IncludeItemLimitRewardBinding.bind(reward1);

      missingId = "reward2";
      View reward2 = rootView.findViewById(R.id.reward_2);
      if (reward2 == null) {
        break missingId;
      }
      IncludeItemLimitRewardBinding binding_reward2 = IncludeItemLimitRewardBinding.bind(reward2);

      missingId = "reward3";
      View reward3 = rootView.findViewById(R.id.reward_3);
      if (reward3 == null) {
        break missingId;
      }
      IncludeItemLimitRewardBinding binding_reward3 = IncludeItemLimitRewardBinding.bind(reward3);

      missingId = "reward4";
      View reward4 = rootView.findViewById(R.id.reward_4);
      if (reward4 == null) {
        break missingId;
      }
      IncludeItemLimitRewardBinding binding_reward4 = IncludeItemLimitRewardBinding.bind(reward4);

      // Only when all six lookups succeed is the binding built. The root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new WrapLimitFocusResultBuildingsBinding((ConstraintLayout) rootView, guideline,
          rdvDoctor, binding_reward1, binding_reward2, binding_reward3, binding_reward4);
    }
    // The message names the first missing child. For example, a layout lacking reward_2 and
    // reward_4 reports "reward2", because the checks stop at the first gap.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
