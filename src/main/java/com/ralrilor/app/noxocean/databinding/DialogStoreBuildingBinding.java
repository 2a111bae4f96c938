/*
 * Binds the dialog_store_building layout: a LinearLayout root and nine child views, including a
 * ComnTitle, an HtmlTextView, three image views, a nested LinearLayout, a RecyclerView and two
 * text views. The inflate overloads inflate the layout detached and pass its root to bind, which
 * searches the nine IDs in field order and throws a NullPointerException naming the first absent
 * one. A binding returned from either path therefore holds non-null references to every child.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.milavia.library.HtmlTextView;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.views.ComnTitle;

public final class DialogStoreBuildingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ComnTitle ctTitle;

  @NonNull
  public final HtmlTextView htvAction;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  /**
   * A LinearLayout looked up by ll_root and kept separate from rootView; getRoot returns rootView,
   * not this one.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  /**
   * Takes views as given; only bind guarantees they are non-null and all found under the same
   * root.
   */
  public DialogStoreBuildingBinding(@NonNull LinearLayout rootView, @NonNull ComnTitle ctTitle,
      @NonNull HtmlTextView htvAction, @NonNull ImageView ivImage, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight, @NonNull LinearLayout llRoot, @NonNull RecyclerView rvList,
      @NonNull TextView tvDesc, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ctTitle = ctTitle;
    this.htvAction = htvAction;
    this.ivImage = ivImage;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.llRoot = llRoot;
    this.rvList = rvList;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStoreBuildingBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent means no layout params from a container, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStoreBuildingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_store_building, parent, false);
    // A true flag needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStoreBuildingBinding bind(@NonNull View rootView) {
    String missingId;
    // With nine lookups the order matters for the message: if iv_left and tv_name are both absent,
    // the throw names "ivLeft", and later IDs are never searched.
    missingId: {
      missingId = "ctTitle";
      ComnTitle ctTitle = rootView.findViewById(R.id.ct_title);
      if (ctTitle == null) {
        break missingId;
      }

      missingId = "htvAction";
      HtmlTextView htvAction = rootView.findViewById(R.id.htv_action);
      if (htvAction == null) {
        break missingId;
      }

      missingId = "ivImage";
      ImageView ivImage = rootView.findViewById(R.id.iv_image);
      if (ivImage == null) {
        break missingId;
      }

      missingId = "ivLeft";
      ImageView ivLeft = rootView.findViewById(R.id.iv_left);
      if (ivLeft == null) {
        break missingId;
      }

      missingId = "ivRight";
      ImageView ivRight = rootView.findViewById(R.id.iv_right);
      if (ivRight == null) {
        break missingId;
      }

      missingId = "llRoot";
      LinearLayout llRoot = rootView.findViewById(R.id.ll_root);
      if (llRoot == null) {
        break missingId;
      }

      missingId = "rvList";
      RecyclerView rvList = rootView.findViewById(R.id.rv_list);
      if (rvList == null) {
        break missingId;
      }

      missingId = "tvDesc";
      TextView tvDesc = rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      // All nine views were found; the cast still requires the root to be a LinearLayout.
      return new DialogStoreBuildingBinding((LinearLayout) rootView, ctTitle, htvAction, ivImage,
          ivLeft, ivRight, llRoot, rvList, tvDesc, tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
