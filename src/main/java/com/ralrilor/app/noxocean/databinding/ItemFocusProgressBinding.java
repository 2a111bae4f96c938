/*
 * Inflates or wraps the item_focus_progress layout and keeps typed references to its root
 * ConstraintLayout and eleven child views, so callers can reach them without repeated lookups.
 * Both inflate overloads end in bind, which looks up each child by ID in a fixed order and builds
 * the binding only when every one is found. The first view that is not found ends the lookup with
 * a NullPointerException naming it. All fields are final and set once in the constructor, so each
 * binding stays tied to the single view tree it was built from.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.views.CircleImageView;

public final class ItemFocusProgressBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it so callers can place the
   * whole item in a parent or list row.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView civImage;

  @NonNull
  public final ConstraintLayout clBlock;

  @NonNull
  public final CardView cvBlock;

  @NonNull
  public final CircleImageView ivImage;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvLabelName;

  @NonNull
  public final TextView tvPeriodTime;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final CircleImageView viewColor;

  @NonNull
  public final View viewDivider;

  /**
   * Stores the references as given without checking them; bind is the path that ensures each one
   * was actually found in the view tree.
   */
  public ItemFocusProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civImage, @NonNull ConstraintLayout clBlock,
      @NonNull CardView cvBlock, @NonNull CircleImageView ivImage, @NonNull TextView tvContent,
      @NonNull TextView tvHint, @NonNull TextView tvLabelName, @NonNull TextView tvPeriodTime,
      @NonNull TextView tvTime, @NonNull CircleImageView viewColor, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.civImage = civImage;
    this.clBlock = clBlock;
    this.cvBlock = cvBlock;
    this.ivImage = ivImage;
    this.tvContent = tvContent;
    this.tvHint = tvHint;
    this.tvLabelName = tvLabelName;
    this.tvPeriodTime = tvPeriodTime;
    this.tvTime = tvTime;
    this.viewColor = viewColor;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFocusProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container and the result is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFocusProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView below means parent only supplies layout params during
    // inflation; when attachToParent is true, parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.item_focus_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFocusProgressBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Each failed lookup breaks out of this labeled block with missingId still holding that view's
    // name, so the throw below reports the first missing view, and reaching the return means all
    // eleven were found. For example, if cv_block is absent, missingId is "cvBlock" at the break
    // and the lookups from ivImage onward never run.
    missingId: {
      missingId = "civImage";
      // findViewById searches rootView and its descendants; a view that has this ID but a
      // different class passes the null check and then fails the cast with a ClassCastException.
      CircleImageView civImage = (CircleImageView) rootView.findViewById(R.id.civ_image);
      if (civImage == null) {
        break missingId;
      }

      missingId = "clBlock";
      ConstraintLayout clBlock = (ConstraintLayout) rootView.findViewById(R.id.cl_block);
      if (clBlock == null) {
        break missingId;
      }

      missingId = "cvBlock";
      CardView cvBlock = (CardView) rootView.findViewById(R.id.cv_block);
      if (cvBlock == null) {
        break missingId;
      }

      missingId = "ivImage";
      CircleImageView ivImage = (CircleImageView) rootView.findViewById(R.id.iv_image);
      if (ivImage == null) {
        break missingId;
      }

      missingId = "tvContent";
      TextView tvContent = (TextView) rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      missingId = "tvHint";
      TextView tvHint = (TextView) rootView.findViewById(R.id.tv_hint);
      if (tvHint == null) {
        break missingId;
      }

      missingId = "tvLabelName";
      TextView tvLabelName = (TextView) rootView.findViewById(R.id.tv_label_name);
      if (tvLabelName == null) {
        break missingId;
      }

      missingId = "tvPeriodTime";
      TextView tvPeriodTime = (TextView) rootView.findViewById(R.id.tv_period_time);
      if (tvPeriodTime == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView tvTime = (TextView) rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      missingId = "viewColor";
      CircleImageView viewColor = (CircleImageView) rootView.findViewById(R.id.view_color);
      if (viewColor == null) {
        break missingId;
      }

      missingId = "viewDivider";
      // Held as a plain View, so a view of any type carrying view_divider is accepted.
      View viewDivider = rootView.findViewById(R.id.view_divider);
      if (viewDivider == null) {
        break missingId;
      }

      // The root cast requires the layout's top-level view to be a ConstraintLayout, otherwise a
      // ClassCastException is thrown here.
      return new ItemFocusProgressBinding((ConstraintLayout) rootView, civImage, clBlock, cvBlock,
          ivImage, tvContent, tvHint, tvLabelName, tvPeriodTime, tvTime, viewColor, viewDivider);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
