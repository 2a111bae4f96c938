/*
 * Binds the fragment_user_center layout, rooted at a ConstraintLayout, and exposes eighteen child
 * references. Four of them are ItemUserCenterBinding objects rather than plain views. For each of
 * those, bind finds the included root as a plain View and then passes it to
 * ItemUserCenterBinding.bind, so a missing included root is reported here, while anything the
 * nested bind throws propagates out unchanged. Both inflate overloads end in bind, which checks
 * ids in a fixed order and stops at the first absent one.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.views.ComnTitle;
import com.ralrilor.app.noxocean.ui.views.ShellStyleView;

public final class FragmentUserCenterBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot returns that type and bind casts the given root to it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ConstraintLayout clUser;

  @NonNull
  public final ComnTitle ctTitle;

  @NonNull
  public final FrameLayout flTop;

  /**
   * A nested binding for an included layout, not a View; its own fields give access to the views
   * inside the item, and this one wraps the item_size_failed root.
   */
  @NonNull
  public final ItemUserCenterBinding itemSizeFailed;

  @NonNull
  public final ItemUserCenterBinding itemSizeSucc;

  @NonNull
  public final ItemUserCenterBinding itemSizeSum;

  @NonNull
  public final ItemUserCenterBinding itemTime;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ShellStyleView ssvDoubleCard;

  @NonNull
  public final ShellStyleView ssvShell;

  @NonNull
  public final TextView tvFindAll;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserSign;

  /**
   * Takes the four item bindings already built; the constructor does no lookups or checks.
   */
  public FragmentUserCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull ConstraintLayout clUser,
      @NonNull ComnTitle ctTitle, @NonNull FrameLayout flTop,
      @NonNull ItemUserCenterBinding itemSizeFailed, @NonNull ItemUserCenterBinding itemSizeSucc,
      @NonNull ItemUserCenterBinding itemSizeSum, @NonNull ItemUserCenterBinding itemTime,
      @NonNull ImageView ivArrow, @NonNull ImageView ivAvatar, @NonNull ImageView ivVip,
      @NonNull RecyclerView rvList, @NonNull ShellStyleView ssvDoubleCard,
      @NonNull ShellStyleView ssvShell, @NonNull TextView tvFindAll, @NonNull TextView tvNickname,
      @NonNull TextView tvTitle, @NonNull TextView tvUserSign) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.clUser = clUser;
    this.ctTitle = ctTitle;
    this.flTop = flTop;
    this.itemSizeFailed = itemSizeFailed;
    this.itemSizeSucc = itemSizeSucc;
    this.itemSizeSum = itemSizeSum;
    this.itemTime = itemTime;
    this.ivArrow = ivArrow;
    this.ivAvatar = ivAvatar;
    this.ivVip = ivVip;
    this.rvList = rvList;
    this.ssvDoubleCard = ssvDoubleCard;
    this.ssvShell = ssvShell;
    this.tvFindAll = tvFindAll;
    this.tvNickname = tvNickname;
    this.tvTitle = tvTitle;
    this.tvUserSign = tvUserSign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the ConstraintLayout root itself;
    // attaching, when requested, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserCenterBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the view being looked up, reported if it is absent.
    int id;
    String missingId;
    // A break from any step skips every later lookup and lands on the throw below with id and
    // missingId naming the failed step.
    missingId: {
      id = R.id.cl_top;
      missingId = "clTop";
      ConstraintLayout clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.cl_user;
      missingId = "clUser";
      ConstraintLayout clUser = rootView.findViewById(id);
      if (clUser == null) {
        break missingId;
      }

      id = R.id.ct_title;
      missingId = "ctTitle";
      ComnTitle ctTitle = rootView.findViewById(id);
      if (ctTitle == null) {
        break missingId;
      }

      id = R.id.fl_top;
      missingId = "flTop";
      FrameLayout flTop = rootView.findViewById(id);
      if (flTop == null) {
        break missingId;
      }

      // This lookup and the next three return a plain View because each id names the root of an
      // included item layout; it is wrapped only after the null check passes.
      id = R.id.item_size_failed;
      missingId = "itemSizeFailed";
      View itemSizeFailed = rootView.findViewById(id);
      if (itemSizeFailed == null) {
        break missingId;
      }
      // Wrapping happens right after each check, so if ItemUserCenterBinding.bind throws here, the
      // item_size_succ lookup and every later step are never attempted.
      ItemUserCenterBinding binditemSizeFailed = ItemUserCenterBinding.bind(itemSizeFailed);

      id = R.id.item_size_succ;
      missingId = "itemSizeSucc";
      View itemSizeSucc = rootView.findViewById(id);
      if (itemSizeSucc == null) {
        break missingId;
      }
      ItemUserCenterBinding binditemSizeSucc = ItemUserCenterBinding.bind(itemSizeSucc);

      id = R.id.item_size_sum;
      missingId = "itemSizeSum";
      View itemSizeSum = rootView.findViewById(id);
      if (itemSizeSum == null) {
        break missingId;
      }
      ItemUserCenterBinding binditemSizeSum = ItemUserCenterBinding.bind(itemSizeSum);

      id = R.id.item_time;
      missingId = "itemTime";
      View itemTime = rootView.findViewById(id);
      if (itemTime == null) {
        break missingId;
      }
      // By this point all four item bindings exist; the remaining lookups are plain views again.
      ItemUserCenterBinding binditemTime = ItemUserCenterBinding.bind(itemTime);

      id = R.id.iv_arrow;
      missingId = "ivArrow";
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      missingId = "ivAvatar";
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      missingId = "ivVip";
      ImageView ivVip = rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.rv_list;
      missingId = "rvList";
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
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

      id = R.id.tv_find_all;
      missingId = "tvFindAll";
      TextView tvFindAll = rootView.findViewById(id);
      if (tvFindAll == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      missingId = "tvNickname";
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The resource id mixes underscore and camel case, but the message uses the field name, so a
      // missing view reports "tvUserSign".
      id = R.id.tv_userSign;
      missingId = "tvUserSign";
      TextView tvUserSign = rootView.findViewById(id);
      if (tvUserSign == null) {
        break missingId;
      }

      // Passes the four wrapper bindings, not the raw item views, in the item positions; a root
      // that is not a ConstraintLayout throws ClassCastException here.
      return new FragmentUserCenterBinding((ConstraintLayout) rootView, clTop, clUser, ctTitle,
          flTop, binditemSizeFailed, binditemSizeSucc, binditemSizeSum, binditemTime, ivArrow,
          ivAvatar, ivVip, rvList, ssvDoubleCard, ssvShell, tvFindAll, tvNickname, tvTitle,
          tvUserSign);
    }
    // Example: if item_size_sum is absent, the steps for the first two items succeed, the block
    // breaks with missingId "itemSizeSum", and no later view is looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
