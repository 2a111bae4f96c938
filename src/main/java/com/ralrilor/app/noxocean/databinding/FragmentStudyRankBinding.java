/*
 * Binds the fragment_study_rank layout: a ConstraintLayout root with a title, a banner image,
 * three RadioButtons, a RadioGroup, a RecyclerView, a SmartRefreshLayout and two text views.
 * inflate builds the tree, and bind finds all ten children by ID in field order. bind stops at the
 * first absent child with a NullPointerException that names its field. The binding only stores
 * references; checked state and listeners are left to the code that holds it.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.views.ComnTitle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentStudyRankBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ComnTitle ctTitle;

  @NonNull
  public final ImageView ivBanner;

  /**
   * rbComn, rbDeep and rbLimit are kept as separate fields alongside rgGroup, so a caller can act
   * on one button directly or on the group as a whole.
   */
  @NonNull
  public final RadioButton rbComn;

  @NonNull
  public final RadioButton rbDeep;

  @NonNull
  public final RadioButton rbLimit;

  @NonNull
  public final RadioGroup rgGroup;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout srlLayout;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvInfo;

  /**
   * Takes the ten children in field order; several share a type, such as the three RadioButtons,
   * so passing them in the wrong order would still compile and would mix them up.
   */
  public FragmentStudyRankBinding(@NonNull ConstraintLayout rootView, @NonNull ComnTitle ctTitle,
      @NonNull ImageView ivBanner, @NonNull RadioButton rbComn, @NonNull RadioButton rbDeep,
      @NonNull RadioButton rbLimit, @NonNull RadioGroup rgGroup, @NonNull RecyclerView rvList,
      @NonNull SmartRefreshLayout srlLayout, @NonNull TextView tvAction, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.ctTitle = ctTitle;
    this.ivBanner = ivBanner;
    this.rbComn = rbComn;
    this.rbDeep = rbDeep;
    this.rbLimit = rbLimit;
    this.rgGroup = rgGroup;
    this.rvList = rvList;
    this.srlLayout = srlLayout;
    this.tvAction = tvAction;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudyRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudyRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters only; with attachToParent true the root is added through
    // parent.addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_study_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static FragmentStudyRankBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its field name set.
    int id;
    String missingId;
    missingId: {
      // The order of lookups decides the message: with rb_deep and tv_info both absent, the block
      // leaves at rb_deep and the text reads "Missing required view with ID: rbDeep".
      id = R.id.ct_title;
      missingId = "ctTitle";
      ComnTitle ctTitle = rootView.findViewById(id);
      if (ctTitle == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      missingId = "ivBanner";
      ImageView ivBanner = rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.rb_comn;
      missingId = "rbComn";
      // A view under rb_comn that is not a RadioButton fails with ClassCastException at this
      // assignment, not at the null check below.
      RadioButton rbComn = rootView.findViewById(id);
      if (rbComn == null) {
        break missingId;
      }

      id = R.id.rb_deep;
      missingId = "rbDeep";
      RadioButton rbDeep = rootView.findViewById(id);
      if (rbDeep == null) {
        break missingId;
      }

      id = R.id.rb_limit;
      missingId = "rbLimit";
      RadioButton rbLimit = rootView.findViewById(id);
      if (rbLimit == null) {
        break missingId;
      }

      id = R.id.rg_group;
      missingId = "rgGroup";
      RadioGroup rgGroup = rootView.findViewById(id);
      if (rgGroup == null) {
        break missingId;
      }

      id = R.id.rv_list;
      missingId = "rvList";
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.srl_layout;
      missingId = "srlLayout";
      SmartRefreshLayout srlLayout = rootView.findViewById(id);
      if (srlLayout == null) {
        break missingId;
      }

      id = R.id.tv_action;
      missingId = "tvAction";
      TextView tvAction = rootView.findViewById(id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_info;
      missingId = "tvInfo";
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root cast then needs a ConstraintLayout.
      return new FragmentStudyRankBinding((ConstraintLayout) rootView, ctTitle, ivBanner, rbComn,
          rbDeep, rbLimit, rgGroup, rvList, srlLayout, tvAction, tvInfo);
    }
    // The throw is reached only through a break, so missingId always holds the field name of the
    // lookup that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
