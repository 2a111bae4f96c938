/*
 * Holds typed references to the views of the fragment_limit_focusing layout, so callers reach each
 * view through a field instead of repeated findViewById calls. A caller either inflates the layout
 * with one of the two inflate methods, both of which end in bind, or hands an already inflated
 * root straight to bind. bind looks up twenty child views in a fixed order and builds the binding
 * only when all of them are found. Otherwise it throws with the field name of the first view that
 * is absent. All fields are final and set once in the constructor, so a binding keeps pointing at
 * the same view instances for its whole life.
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

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.views.EasySeekBar;
import com.ralrilor.app.noxocean.ui.views.LimitCountDownView;
import com.ralrilor.app.noxocean.ui.views.MusicView;

public final class FragmentLimitFocusingBinding implements ViewBinding {
  /**
   * The layout's top-level view, cast to ConstraintLayout in bind; getRoot returns exactly this
   * instance.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHint;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final EasySeekBar esbBar;

  @NonNull
  public final MusicView flMusic;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivTop1;

  @NonNull
  public final ImageView ivTop2;

  @NonNull
  public final ImageView ivTop3;

  @NonNull
  public final ImageView ivTop4;

  @NonNull
  public final LinearLayout llReward;

  @NonNull
  public final LinearLayout topBg;

  @NonNull
  public final TextView tvCircleCount;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final LimitCountDownView tvEnd;

  /**
   * Stores the references as given and checks nothing; only bind guarantees they are non-null. A
   * direct caller must keep the parameter order, because many parameters share a type (ten
   * ImageViews in a row, for example), and a swap would compile and silently bind the wrong view.
   */
  public FragmentLimitFocusingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHint, @NonNull ConstraintLayout clRoot,
      @NonNull EasySeekBar esbBar, @NonNull MusicView flMusic, @NonNull FrameLayout flTop,
      @NonNull ImageView iv1, @NonNull ImageView iv2, @NonNull ImageView iv3,
      @NonNull ImageView iv4, @NonNull ImageView ivBg, @NonNull ImageView ivEdit,
      @NonNull ImageView ivTop1, @NonNull ImageView ivTop2, @NonNull ImageView ivTop3,
      @NonNull ImageView ivTop4, @NonNull LinearLayout llReward, @NonNull LinearLayout topBg,
      @NonNull TextView tvCircleCount, @NonNull TextView tvCountdown,
      @NonNull LimitCountDownView tvEnd) {
    this.rootView = rootView;
    this.clHint = clHint;
    this.clRoot = clRoot;
    this.esbBar = esbBar;
    this.flMusic = flMusic;
    this.flTop = flTop;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.ivBg = ivBg;
    this.ivEdit = ivEdit;
    this.ivTop1 = ivTop1;
    this.ivTop2 = ivTop2;
    this.ivTop3 = ivTop3;
    this.ivTop4 = ivTop4;
    this.llReward = llReward;
    this.topBg = topBg;
    this.tvCircleCount = tvCircleCount;
    this.tvCountdown = tvCountdown;
    this.tvEnd = tvEnd;
  }

  /**
   * Satisfies ViewBinding and returns the root typed as ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no container to produce layout
   * params, and the view is left unattached for the caller to add.
   */
  @NonNull
  public static FragmentLimitFocusingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if given, only supplies layout params for the root during inflation; attaching is
   * a separate step below.
   */
  @NonNull
  public static FragmentLimitFocusingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // the view bind must receive.
    View root = inflater.inflate(R.layout.fragment_limit_focusing, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a lookup fails, the exception comes after the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Accepts any root inflated from this layout, including one inflated elsewhere. The root must be
   * a ConstraintLayout, or the cast at the end throws ClassCastException, and that cast happens
   * only after all twenty lookups succeed.
   */
  @NonNull
  public static FragmentLimitFocusingBinding bind(@NonNull View rootView) {
    // Holds the field name of the view that is looked up; reported if it is missing.
    String missingId;
    // The labeled block acts as an early exit. Each step records the field name before searching,
    // so a break leaves missingId naming the view that was not found, and code after the block
    // runs only on failure. For example, if iv_3 is absent, the first eight lookups succeed,
    // missingId becomes "iv3", findViewById returns null, and the exception message reads Missing
    // required view with ID: iv3.
    missingId: {
      missingId = "clHint";
      // findViewById searches rootView and its descendants by id. If a view with this id exists
      // but is not a ConstraintLayout, the assignment throws ClassCastException instead of
      // breaking out.
      ConstraintLayout clHint = rootView.findViewById(R.id.cl_hint);
      if (clHint == null) {
        break missingId;
      }

      missingId = "clRoot";
      ConstraintLayout clRoot = rootView.findViewById(R.id.cl_root);
      if (clRoot == null) {
        break missingId;
      }

      missingId = "esbBar";
      // The layout must declare an EasySeekBar, or a subclass, under esb_bar; the same holds for
      // MusicView at fl_music and LimitCountDownView at tv_end.
      EasySeekBar esbBar = rootView.findViewById(R.id.esb_bar);
      if (esbBar == null) {
        break missingId;
      }

      missingId = "flMusic";
      MusicView flMusic = rootView.findViewById(R.id.fl_music);
      if (flMusic == null) {
        break missingId;
      }

      missingId = "flTop";
      FrameLayout flTop = rootView.findViewById(R.id.fl_top);
      if (flTop == null) {
        break missingId;
      }

      // The iv_ and iv_top_ lookups do not depend on one another; their order only decides which
      // absent name is reported first.
      missingId = "iv1";
      ImageView iv1 = rootView.findViewById(R.id.iv_1);
      if (iv1 == null) {
        break missingId;
      }

      missingId = "iv2";
      ImageView iv2 = rootView.findViewById(R.id.iv_2);
      if (iv2 == null) {
        break missingId;
      }

      missingId = "iv3";
      ImageView iv3 = rootView.findViewById(R.id.iv_3);
      if (iv3 == null) {
        break missingId;
      }

      missingId = "iv4";
      ImageView iv4 = rootView.findViewById(R.id.iv_4);
      if (iv4 == null) {
        break missingId;
      }

      missingId = "ivBg";
      ImageView ivBg = rootView.findViewById(R.id.iv_bg);
      if (ivBg == null) {
        break missingId;
      }

      missingId = "ivEdit";
      ImageView ivEdit = rootView.findViewById(R.id.iv_edit);
      if (ivEdit == null) {
        break missingId;
      }

      missingId = "ivTop1";
      ImageView ivTop1 = rootView.findViewById(R.id.iv_top_1);
      if (ivTop1 == null) {
        break missingId;
      }

      missingId = "ivTop2";
      ImageView ivTop2 = rootView.findViewById(R.id.iv_top_2);
      if (ivTop2 == null) {
        break missingId;
      }

      missingId = "ivTop3";
      ImageView ivTop3 = rootView.findViewById(R.id.iv_top_3);
      if (ivTop3 == null) {
        break missingId;
      }

      missingId = "ivTop4";
      ImageView ivTop4 = rootView.findViewById(R.id.iv_top_4);
      if (ivTop4 == null) {
        break missingId;
      }

      missingId = "llReward";
      LinearLayout llReward = rootView.findViewById(R.id.ll_reward);
      if (llReward == null) {
        break missingId;
      }

      missingId = "topBg";
      LinearLayout topBg = rootView.findViewById(R.id.top_bg);
      if (topBg == null) {
        break missingId;
      }

      missingId = "tvCircleCount";
      TextView tvCircleCount = rootView.findViewById(R.id.tv_circle_count);
      if (tvCircleCount == null) {
        break missingId;
      }

      missingId = "tvCountdown";
      TextView tvCountdown = rootView.findViewById(R.id.tv_countdown);
      if (tvCountdown == null) {
        break missingId;
      }

      missingId = "tvEnd";
      LimitCountDownView tvEnd = rootView.findViewById(R.id.tv_end);
      if (tvEnd == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the arguments follow the constructor's
      // parameter order.
      return new FragmentLimitFocusingBinding((ConstraintLayout) rootView, clHint, clRoot, esbBar,
          flMusic, flTop, iv1, iv2, iv3, iv4, ivBg, ivEdit, ivTop1, ivTop2, ivTop3, ivTop4,
          llReward, topBg, tvCircleCount, tvCountdown, tvEnd);
    }
    // Reachable only through a break, so missingId is always assigned here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
