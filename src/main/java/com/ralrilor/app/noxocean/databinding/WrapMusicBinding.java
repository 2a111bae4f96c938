/*
 * Binds the wrap_music layout: a FrameLayout root with a music control ImageView and a thumb
 * ImageView. inflate creates the tree and passes its root to bind. bind requires both image views,
 * checking ivMusicControl before ivThumb, and returns a holder with final references to them.
 * getRoot returns the FrameLayout so callers can add the whole view where they need it.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;

public final class WrapMusicBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivMusicControl;

  @NonNull
  public final ImageView ivThumb;

  public WrapMusicBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivMusicControl,
      @NonNull ImageView ivThumb) {
    this.rootView = rootView;
    this.ivMusicControl = ivMusicControl;
    this.ivThumb = ivThumb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WrapMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WrapMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching lets parent shape the root's layout params. The
    // optional addView then attaches it, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.wrap_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WrapMusicBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "ivMusicControl";
      ImageView ivMusicControl = rootView.findViewById(R.id.iv_music_control);
      if (ivMusicControl == null) {
        break missingId;
      }

      missingId = "ivThumb";
      // This second lookup runs only if the control image was found, so a layout lacking both
      // reports ivMusicControl.
      ImageView ivThumb = rootView.findViewById(R.id.iv_thumb);
      if (ivThumb == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root, otherwise a ClassCastException is thrown.
      return new WrapMusicBinding((FrameLayout) rootView, ivMusicControl, ivThumb);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
