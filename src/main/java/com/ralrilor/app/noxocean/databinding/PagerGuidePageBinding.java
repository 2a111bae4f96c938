/*
 * Exposes the pager_guide_page layout as typed fields: four circle views, an image, a dot
 * container, a RandomDoctorView, a CountdownView and two text views. The inflate overloads inflate
 * the layout, optionally attach it, and hand the root to bind. bind finds all ten children by ID
 * and casts the root to ConstraintLayout before building the instance.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.views.CountdownView;
import com.ralrilor.app.noxocean.ui.views.RandomDoctorView;

public final class PagerGuidePageBinding implements ViewBinding {
  /**
   * Comes from casting the view given to bind, so that view must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View circle1;

  @NonNull
  public final View circle2;

  @NonNull
  public final View circle3;

  @NonNull
  public final View circle4;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llDot;

  @NonNull
  public final RandomDoctorView rdvDoctor;

  /**
   * Declared as CountdownView, so the layout's tv_action element must be that class or a subclass
   * for the assignment in bind to succeed.
   */
  @NonNull
  public final CountdownView tvAction;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  public PagerGuidePageBinding(@NonNull ConstraintLayout rootView, @NonNull View circle1,
      @NonNull View circle2, @NonNull View circle3, @NonNull View circle4,
      @NonNull ImageView ivImage, @NonNull LinearLayout llDot, @NonNull RandomDoctorView rdvDoctor,
      @NonNull CountdownView tvAction, @NonNull TextView tvHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.circle1 = circle1;
    this.circle2 = circle2;
    this.circle3 = circle3;
    this.circle4 = circle4;
    this.ivImage = ivImage;
    this.llDot = llDot;
    this.rdvDoctor = rdvDoctor;
    this.tvAction = tvAction;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerGuidePageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout_* attributes have no parent to build layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching is left to the explicit addView.
    View root = inflater.inflate(R.layout.pager_guide_page, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerGuidePageBinding bind(@NonNull View rootView) {
    // Holds the field name of the lookup in progress, so a failure can report it.
    String missingId;
    missingId: {
      missingId = "circle1";
      // The field names drop the underscores of the XML IDs; for example, circle1 is looked up as
      // R.id.circle_1.
      View circle1 = rootView.findViewById(R.id.circle_1);
      if (circle1 == null) {
        break missingId;
      }

      missingId = "circle2";
      View circle2 = rootView.findViewById(R.id.circle_2);
      if (circle2 == null) {
        break missingId;
      }

      missingId = "circle3";
      View circle3 = rootView.findViewById(R.id.circle_3);
      if (circle3 == null) {
        break missingId;
      }

      missingId = "circle4";
      View circle4 = rootView.findViewById(R.id.circle_4);
      if (circle4 == null) {
        break missingId;
      }

      missingId = "ivImage";
      ImageView ivImage = rootView.findViewById(R.id.iv_image);
      if (ivImage == null) {
        break missingId;
      }

      missingId = "llDot";
      LinearLayout llDot = rootView.findViewById(R.id.ll_dot);
      if (llDot == null) {
        break missingId;
      }

      missingId = "rdvDoctor";
      RandomDoctorView rdvDoctor = rootView.findViewById(R.id.rdv_doctor);
      if (rdvDoctor == null) {
        break missingId;
      }

      missingId = "tvAction";
      CountdownView tvAction = rootView.findViewById(R.id.tv_action);
      if (tvAction == null) {
        break missingId;
      }

      missingId = "tvHint";
      TextView tvHint = rootView.findViewById(R.id.tv_hint);
      if (tvHint == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after all ten lookups succeed, and it throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new PagerGuidePageBinding((ConstraintLayout) rootView, circle1, circle2, circle3,
          circle4, ivImage, llDot, rdvDoctor, tvAction, tvHint, tvTitle);
    }
    // Lookups run in field order, so if both iv_image and tv_hint are absent, the message names
    // ivImage.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
