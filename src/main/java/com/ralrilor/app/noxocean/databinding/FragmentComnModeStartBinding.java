/*
 * Wraps the fragment_comn_mode_start layout: a ConstraintLayout root holding an inner
 * ConstraintLayout, a DrawableTextView, a CircleImageView, three ImageViews, a ViewStub and an
 * included layout. bind resolves each id in field order. The included layout's root view is passed
 * on to ItemLabelTypeBinding.bind, so that field holds a nested binding rather than a view. The
 * first id that resolves to null stops the lookups, and its field name becomes the exception
 * message.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.views.CircleImageView;
import com.ralrilor.app.noxocean.ui.views.DrawableTextView;

public final class FragmentComnModeStartBinding implements ViewBinding {
  /**
   * The outer root passed to bind. clRoot is looked up separately by id and is the same object
   * only if the root itself carries cl_root, since findViewById also checks the view it is called
   * on.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final DrawableTextView dtvRewardShellCount;

  /**
   * Not a view but a binding built from the view under item_label_type, giving access to that
   * included layout's own fields.
   */
  @NonNull
  public final ItemLabelTypeBinding itemLabelType;

  @NonNull
  public final CircleImageView ivImage;

  @NonNull
  public final ImageView ivPubble1;

  @NonNull
  public final ImageView ivPubble2;

  @NonNull
  public final ImageView ivPubble3;

  /**
   * Holds the ViewStub object found at bind time; views it inflates later are not tracked by this
   * binding.
   */
  @NonNull
  public final ViewStub vsStub;

  public FragmentComnModeStartBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clRoot, @NonNull DrawableTextView dtvRewardShellCount,
      @NonNull ItemLabelTypeBinding itemLabelType, @NonNull CircleImageView ivImage,
      @NonNull ImageView ivPubble1, @NonNull ImageView ivPubble2, @NonNull ImageView ivPubble3,
      @NonNull ViewStub vsStub) {
    this.root = root;
    this.clRoot = clRoot;
    this.dtvRewardShellCount = dtvRewardShellCount;
    this.itemLabelType = itemLabelType;
    this.ivImage = ivImage;
    this.ivPubble1 = ivPubble1;
    this.ivPubble2 = ivPubble2;
    this.ivPubble3 = ivPubble3;
    this.vsStub = vsStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentComnModeStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComnModeStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, since the inflater itself is never
    // asked to attach.
    View root = inflater.inflate(R.layout.fragment_comn_mode_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComnModeStartBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so that a missing view can be reported.
    int id;
    String missingId;
    missingId: {
      id = R.id.cl_root;
      missingId = "clRoot";
      ConstraintLayout clRoot = rootView.findViewById(id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.dtv_reward_shell_count;
      missingId = "dtvRewardShellCount";
      DrawableTextView dtvRewardShellCount = rootView.findViewById(id);
      if (dtvRewardShellCount == null) {
        break missingId;
      }

      id = R.id.item_label_type;
      missingId = "itemLabelType";
      // Fetched as a plain View because only the include's root is needed here; its children are
      // resolved by the nested bind call below.
      View itemLabelType = rootView.findViewById(id);
      if (itemLabelType == null) {
        break missingId;
      }
      ItemLabelTypeBinding binditemLabelType = ItemLabelTypeBinding.bind(itemLabelType);

      id = R.id.iv_image;
      missingId = "ivImage";
      CircleImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_pubble_1;
      missingId = "ivPubble1";
      ImageView ivPubble1 = rootView.findViewById(id);
      if (ivPubble1 == null) {
        break missingId;
      }

      id = R.id.iv_pubble_2;
      missingId = "ivPubble2";
      ImageView ivPubble2 = rootView.findViewById(id);
      if (ivPubble2 == null) {
        break missingId;
      }

      id = R.id.iv_pubble_3;
      missingId = "ivPubble3";
      ImageView ivPubble3 = rootView.findViewById(id);
      if (ivPubble3 == null) {
        break missingId;
      }

      id = R.id.vs_stub;
      missingId = "vsStub";
      ViewStub vsStub = rootView.findViewById(id);
      if (vsStub == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. The arguments follow the
      // constructor's parameter order, so any reordering there must be mirrored here.
      return new FragmentComnModeStartBinding((ConstraintLayout) rootView, clRoot,
          dtvRewardShellCount, binditemLabelType, ivImage, ivPubble1, ivPubble2, ivPubble3, vsStub);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
