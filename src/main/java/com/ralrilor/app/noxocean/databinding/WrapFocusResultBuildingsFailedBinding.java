/*
 * Wraps the wrap_focus_result_buildings_failed layout and exposes its block container, its
 * RandomDoctorView and its included reward item as final fields. Both inflate overloads build the
 * view tree and hand its root to bind. bind looks up each child by ID and builds the binding, and
 * it can also be called directly on a view inflated elsewhere. The fields are set once in the
 * constructor, so a binding stays tied to the views it was created with.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.views.RandomDoctorView;

public final class WrapFocusResultBuildingsFailedBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBlock;

  @NonNull
  public final RandomDoctorView rdvDoctor;

  @NonNull
  public final IncludeItemLimitRewardBinding reward;

  public WrapFocusResultBuildingsFailedBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flBlock, @NonNull RandomDoctorView rdvDoctor,
      @NonNull IncludeItemLimitRewardBinding reward) {
    this.rootView = rootView;
    this.flBlock = flBlock;
    this.rdvDoctor = rdvDoctor;
    this.reward = reward;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WrapFocusResultBuildingsFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WrapFocusResultBuildingsFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent but
    // still returns the inflated root. The addView below then attaches it, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.wrap_focus_result_buildings_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WrapFocusResultBuildingsFailedBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "flBlock";
      FrameLayout flBlock = rootView.findViewById(R.id.fl_block);
      if (flBlock == null) {
        break missingId;
      }

      missingId = "rdvDoctor";
      RandomDoctorView rdvDoctor = rootView.findViewById(R.id.rdv_doctor);
      if (rdvDoctor == null) {
        break missingId;
      }

      missingId = "reward";
      // The reward child is an included layout, so it is looked up as a plain View and then
      // wrapped in its own binding.
      View reward = rootView.findViewById(R.id.reward);
      if (reward == null) {
        break missingId;
      }
      IncludeItemLimitRewardBinding binding_reward = IncludeItemLimitRewardBinding.bind(reward);

      // The cast throws ClassCastException when the layout root is not a FrameLayout.
      return new WrapFocusResultBuildingsFailedBinding((FrameLayout) rootView, flBlock, rdvDoctor,
          binding_reward);
    }
    // This line is reached only through a break, so the message names the first absent view in
    // check order. For example, with fl_block present and rdv_doctor absent it reads "Missing
    // required view with ID: rdvDoctor".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
