/*
 * Binds the include_item_limit_reward layout to two ImageViews and a count TextView under a
 * ConstraintLayout root. Creating the tree through inflate and wrapping an existing tree through
 * bind both end in the same checks. bind searches for iv_base, iv_reward and tv_count in that
 * order and stops at the first one it cannot find.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;

@SuppressWarnings("CanBeFinal")
public final class IncludeItemLimitRewardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * ivBase and ivReward share the ImageView type, so only the IDs used in bind keep them apart.
   */
  @NonNull
  public final ImageView ivBase;

  @NonNull
  public final ImageView ivReward;

  @NonNull
  public final TextView tvCount;

  public IncludeItemLimitRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBase, @NonNull ImageView ivReward, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.ivBase = ivBase;
    this.ivReward = ivReward;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeItemLimitRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeItemLimitRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; attachment happens only through the
    // addView below, which fails on a null parent.
    View root = inflater.inflate(R.layout.include_item_limit_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeItemLimitRewardBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first missing view.
    String missingId;
    missingId: {
      ImageView ivBase = rootView.findViewById(R.id.iv_base);
      if (ivBase == null) {
        missingId = "ivBase";
        break missingId;
      }
      // Example: a tree that has iv_base but lacks iv_reward breaks here, and the exception
      // message ends with ivReward; tv_count is then never searched.
      ImageView ivReward = rootView.findViewById(R.id.iv_reward);
      if (ivReward == null) {
        missingId = "ivReward";
        break missingId;
      }
      TextView tvCount = rootView.findViewById(R.id.tv_count);
      if (tvCount == null) {
        missingId = "tvCount";
        break missingId;
      }
      // Reached only when all three lookups succeed; the cast requires a ConstraintLayout root.
      return new IncludeItemLimitRewardBinding((ConstraintLayout) rootView, ivBase, ivReward,
          tvCount);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
