/*
 * Binds the music widget views that merge_music_view adds to a caller's container: a block frame,
 * two images, a name row and a scrolling name label. The container is the root. Inflate attaches
 * the views to the parent and then binds them. Bind finds all five children by ID and throws,
 * naming the first that is absent, before any binding is created.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.views.MarqueeTextView;

public final class MergeMusicViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final FrameLayout flMusicBlock;

  @NonNull
  public final ImageView ivMusic;

  @NonNull
  public final ImageView ivMusicExtra;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final MarqueeTextView tvName;

  public MergeMusicViewBinding(@NonNull View rootView, @NonNull FrameLayout flMusicBlock,
      @NonNull ImageView ivMusic, @NonNull ImageView ivMusicExtra, @NonNull LinearLayout llName,
      @NonNull MarqueeTextView tvName) {
    this.rootView = rootView;
    this.flMusicBlock = flMusicBlock;
    this.ivMusic = ivMusic;
    this.ivMusicExtra = ivMusicExtra;
    this.llName = llName;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeMusicViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail at once with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this inflate call attaches the views to it, so parent holds the five
    // children and is passed on as the root.
    inflater.inflate(R.layout.merge_music_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeMusicViewBinding bind(@NonNull View rootView) {
    String missingId;
    // The five lookups run in field order. With fl_music_block present but iv_music absent, the
    // loop ends at the second lookup and the message ends in "ivMusic", whether or not the later
    // views exist.
    missingId: {
      missingId = "flMusicBlock";
      FrameLayout flMusicBlock = rootView.findViewById(R.id.fl_music_block);
      if (flMusicBlock == null) {
        break missingId;
      }

      missingId = "ivMusic";
      ImageView ivMusic = rootView.findViewById(R.id.iv_music);
      if (ivMusic == null) {
        break missingId;
      }

      missingId = "ivMusicExtra";
      ImageView ivMusicExtra = rootView.findViewById(R.id.iv_music_extra);
      if (ivMusicExtra == null) {
        break missingId;
      }

      missingId = "llName";
      LinearLayout llName = rootView.findViewById(R.id.ll_name);
      if (llName == null) {
        break missingId;
      }

      missingId = "tvName";
      // The found view is taken as a MarqueeTextView without a check, so tv_name must refer to
      // that type or a subclass.
      MarqueeTextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      // Built only after all five views are found, with parent kept uncast as the root.
      return new MergeMusicViewBinding(rootView, flMusicBlock, ivMusic, ivMusicExtra, llName,
          tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
