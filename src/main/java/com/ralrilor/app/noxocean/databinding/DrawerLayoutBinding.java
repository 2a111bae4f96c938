/*
 * Binds the drawer_layout view tree, a FrameLayout root with thirteen children, into one immutable
 * holder. The children include two ShellStyleView instances and a RecyclerView. Both inflate
 * overloads route through bind, which resolves every child in a fixed order before the constructor
 * runs, so no partly filled binding can exist. Callers read the public final fields instead of
 * repeating findViewById on the drawer.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.views.ShellStyleView;

public final class DrawerLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clUser;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llDrawerRoot;

  @NonNull
  public final LinearLayout llShellCard;

  @NonNull
  public final LinearLayout llTimeAndBuildings;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Holds the custom ShellStyleView found at ssv_double_card; its sibling ssvShell has the same
   * type.
   */
  @NonNull
  public final ShellStyleView ssvDoubleCard;

  @NonNull
  public final ShellStyleView ssvShell;

  @NonNull
  public final TextView tvBuildingSize;

  @NonNull
  public final TextView tvFocusTime;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvUserSign;

  /**
   * Copies the fourteen references as given; nothing checks them, so bind is the usual source.
   */
  public DrawerLayoutBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clUser,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivVip, @NonNull LinearLayout llDrawerRoot,
      @NonNull LinearLayout llShellCard, @NonNull LinearLayout llTimeAndBuildings,
      @NonNull RecyclerView rvList, @NonNull ShellStyleView ssvDoubleCard,
      @NonNull ShellStyleView ssvShell, @NonNull TextView tvBuildingSize,
      @NonNull TextView tvFocusTime, @NonNull TextView tvNickname, @NonNull TextView tvUserSign) {
    this.rootView = rootView;
    this.clUser = clUser;
    this.ivAvatar = ivAvatar;
    this.ivVip = ivVip;
    this.llDrawerRoot = llDrawerRoot;
    this.llShellCard = llShellCard;
    this.llTimeAndBuildings = llTimeAndBuildings;
    this.rvList = rvList;
    this.ssvDoubleCard = ssvDoubleCard;
    this.ssvShell = ssvShell;
    this.tvBuildingSize = tvBuildingSize;
    this.tvFocusTime = tvFocusTime;
    this.tvNickname = tvNickname;
    this.tvUserSign = tvUserSign;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the view joins the parent only through addView
    // below. A null parent with attachToParent true fails with NullPointerException there.
    View root = inflater.inflate(R.layout.drawer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each local's declared type drives an implicit cast from the generic findViewById. So a plain
   * view at ssv_shell throws ClassCastException, while an absent one leads to the missing-view
   * exception.
   */
  @NonNull
  public static DrawerLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, missingId holds the name of its field.
    int id;
    String missingId;
    missingId: {
      // The order of these lookups decides which name is reported when several views are missing.
      // Example: if both iv_vip and rv_list are absent, only "ivVip" appears in the message, since
      // its check runs first.
      id = R.id.cl_user;
      missingId = "clUser";
      ConstraintLayout clUser = rootView.findViewById(id);
      if (clUser == null) {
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

      id = R.id.ll_drawer_root;
      missingId = "llDrawerRoot";
      LinearLayout llDrawerRoot = rootView.findViewById(id);
      if (llDrawerRoot == null) {
        break missingId;
      }

      id = R.id.ll_shell_card;
      missingId = "llShellCard";
      LinearLayout llShellCard = rootView.findViewById(id);
      if (llShellCard == null) {
        break missingId;
      }

      id = R.id.ll_time_and_buildings;
      missingId = "llTimeAndBuildings";
      LinearLayout llTimeAndBuildings = rootView.findViewById(id);
      if (llTimeAndBuildings == null) {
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

      id = R.id.tv_building_size;
      missingId = "tvBuildingSize";
      TextView tvBuildingSize = rootView.findViewById(id);
      if (tvBuildingSize == null) {
        break missingId;
      }

      id = R.id.tv_focus_time;
      missingId = "tvFocusTime";
      TextView tvFocusTime = rootView.findViewById(id);
      if (tvFocusTime == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      missingId = "tvNickname";
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      // This ID mixes cases and must match the layout resource exactly, or the lookup returns null
      // and bind throws with "tvUserSign".
      id = R.id.tv_userSign;
      missingId = "tvUserSign";
      TextView tvUserSign = rootView.findViewById(id);
      if (tvUserSign == null) {
        break missingId;
      }

      // The given root must be a FrameLayout or this cast throws ClassCastException. That happens,
      // for example, when bind is called on llDrawerRoot.
      return new DrawerLayoutBinding((FrameLayout) rootView, clUser, ivAvatar, ivVip, llDrawerRoot,
          llShellCard, llTimeAndBuildings, rvList, ssvDoubleCard, ssvShell, tvBuildingSize,
          tvFocusTime, tvNickname, tvUserSign);
    }
    // Only reached through a break, so missingId is never unset here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
