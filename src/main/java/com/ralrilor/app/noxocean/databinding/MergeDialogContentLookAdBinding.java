/*
 * Binds an image and a text view that merge_dialog_content_look_ad places into a caller's
 * container, so that container is the root. Inflate adds the views to the parent and then calls
 * bind on it, and bind throws when either child is absent.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;

public final class MergeDialogContentLookAdBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final TextView tvDesc;

  public MergeDialogContentLookAdBinding(@NonNull View rootView, @NonNull ImageView ivVideo,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.ivVideo = ivVideo;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeDialogContentLookAdBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit null check means a missing parent fails with the message "parent" and never
    // reaches the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent puts the layout's views inside it, so parent is both what bind searches
    // and the root it stores.
    inflater.inflate(R.layout.merge_dialog_content_look_ad, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeDialogContentLookAdBinding bind(@NonNull View rootView) {
    String missingId;
    // If iv_video is absent, the block exits at once and the message names "ivVideo", even when
    // tv_desc would also be absent.
    missingId: {
      missingId = "ivVideo";
      ImageView ivVideo = rootView.findViewById(R.id.iv_video);
      if (ivVideo == null) {
        break missingId;
      }

      missingId = "tvDesc";
      TextView tvDesc = rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      // The root is kept as a plain View, so no cast can fail here.
      return new MergeDialogContentLookAdBinding(rootView, ivVideo, tvDesc);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
