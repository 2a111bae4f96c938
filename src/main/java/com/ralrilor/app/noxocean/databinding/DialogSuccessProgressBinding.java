/*
 * Wraps an inflated dialog_success_progress layout and exposes its root and eight child views as
 * typed final fields, so callers reach them without repeated lookups. Both inflate overloads end
 * in bind, which can also be called directly on a view inflated elsewhere. bind looks up every
 * child before the constructor runs, so an instance only exists when all of them were found, and
 * its fields never change afterwards.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;

public final class DialogSuccessProgressBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot. bind fills it by casting its argument, so that
   * argument must itself be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivDoctor;

  @NonNull
  public final ImageView ivDoctorXing;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ProgressBar pbBar;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvProgressInfo;

  @NonNull
  public final TextView tvSuccessName;

  /**
   * Stores the views exactly as passed, with no checks. bind is the normal way in, because it has
   * already confirmed that each argument was found under the root.
   */
  public DialogSuccessProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivDoctor,
      @NonNull ImageView ivDoctorXing, @NonNull ImageView ivIcon, @NonNull ProgressBar pbBar,
      @NonNull TextView tvAction, @NonNull TextView tvProgressInfo,
      @NonNull TextView tvSuccessName) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivDoctor = ivDoctor;
    this.ivDoctorXing = ivDoctorXing;
    this.ivIcon = ivIcon;
    this.pbBar = pbBar;
    this.tvAction = tvAction;
    this.tvProgressInfo = tvProgressInfo;
    this.tvSuccessName = tvSuccessName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuccessProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuccessProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so parent still supplies layout params while the addView
    // below does the attaching. parent must be non-null whenever attachToParent is true, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.dialog_success_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks children up in a fixed order, and the first one not found breaks out of the labeled
   * block, skipping the constructor. Example: if iv_icon is absent, the clRoot, ivDoctor and
   * ivDoctorXing checks pass, missingId becomes "ivIcon", and the exception reads "Missing
   * required view with ID: ivIcon".
   */
  @NonNull
  public static DialogSuccessProgressBinding bind(@NonNull View rootView) {
    // On a missing view, missingId holds the name of its field.
    int id;
    String missingId;
    missingId: {
      id = R.id.cl_root;
      missingId = "clRoot";
      ConstraintLayout clRoot = rootView.findViewById(id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.iv_doctor;
      missingId = "ivDoctor";
      ImageView ivDoctor = rootView.findViewById(id);
      if (ivDoctor == null) {
        break missingId;
      }

      id = R.id.iv_doctor_xing;
      missingId = "ivDoctorXing";
      ImageView ivDoctorXing = rootView.findViewById(id);
      if (ivDoctorXing == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      missingId = "ivIcon";
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.pb_bar;
      missingId = "pbBar";
      ProgressBar pbBar = rootView.findViewById(id);
      if (pbBar == null) {
        break missingId;
      }

      id = R.id.tv_action;
      missingId = "tvAction";
      TextView tvAction = rootView.findViewById(id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_progress_info;
      missingId = "tvProgressInfo";
      TextView tvProgressInfo = rootView.findViewById(id);
      if (tvProgressInfo == null) {
        break missingId;
      }

      id = R.id.tv_success_name;
      missingId = "tvSuccessName";
      TextView tvSuccessName = rootView.findViewById(id);
      if (tvSuccessName == null) {
        break missingId;
      }

      // Throws ClassCastException if the given view is not a ConstraintLayout, for instance when
      // bind receives one of the child views.
      return new DialogSuccessProgressBinding((ConstraintLayout) rootView, clRoot, ivDoctor,
          ivDoctorXing, ivIcon, pbBar, tvAction, tvProgressInfo, tvSuccessName);
    }
    // Reached only through a break, so missingId is always set here. The message carries the field
    // name, not the numeric resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
