/*
 * Binds the shared dialog frame: top image, action row, content container and the two action
 * texts. The inflate overloads create the tree and defer to bind. bind resolves the five ids in
 * field order and throws a NullPointerException naming the first one absent, so callers receiving
 * a binding can use every field without null checks. Content views are added to llContentRoot by
 * whoever fills the frame, not by this class.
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
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;

/**
 * Binding for dialog_comn_frame: a top image, the content container llContentRoot that the
 * merge_dialog_content_* layouts are inflated into, and a row of two actions.
 */
public final class DialogComnFrameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout llActions;

  @NonNull
  public final LinearLayout llContentRoot;

  @NonNull
  public final TextView tvActionLeft;

  @NonNull
  public final TextView tvActionRight;

  public DialogComnFrameBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTop,
      @NonNull LinearLayout llActions, @NonNull LinearLayout llContentRoot,
      @NonNull TextView tvActionLeft, @NonNull TextView tvActionRight) {
    this.rootView = rootView;
    this.ivTop = ivTop;
    this.llActions = llActions;
    this.llContentRoot = llContentRoot;
    this.tvActionLeft = tvActionLeft;
    this.tvActionRight = tvActionRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogComnFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogComnFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching hands bind the LinearLayout root itself; when attachToParent is
    // true the root is added to the parent afterwards.
    View root = inflater.inflate(R.layout.dialog_comn_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogComnFrameBinding bind(@NonNull View rootView) {
    String missingId;
    // All lookups share this labelled block, so any failed one jumps to the single throw with
    // missingId naming it.
    missingId: {
      missingId = "ivTop";
      ImageView ivTop = rootView.findViewById(R.id.iv_top);
      if (ivTop == null) {
        break missingId;
      }

      missingId = "llActions";
      LinearLayout llActions = rootView.findViewById(R.id.ll_actions);
      if (llActions == null) {
        break missingId;
      }

      // Only this container's id is checked here; views later placed inside it are not part of the
      // binding.
      missingId = "llContentRoot";
      LinearLayout llContentRoot = rootView.findViewById(R.id.ll_content_root);
      if (llContentRoot == null) {
        break missingId;
      }

      missingId = "tvActionLeft";
      TextView tvActionLeft = rootView.findViewById(R.id.tv_action_left);
      if (tvActionLeft == null) {
        break missingId;
      }

      missingId = "tvActionRight";
      TextView tvActionRight = rootView.findViewById(R.id.tv_action_right);
      if (tvActionRight == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout, the root type of dialog_comn_frame.
      return new DialogComnFrameBinding((LinearLayout) rootView, ivTop, llActions, llContentRoot,
          tvActionLeft, tvActionRight);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
