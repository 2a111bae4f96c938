/*
 * Wraps the item_music layout, a LinearLayout root holding a ConstraintLayout, an HtmlTextView, a
 * FrameLayout, an ImageView, a MarqueeTextView and an included subtree wrapped in its own
 * WrapMusicBinding. bind looks each child up in field order and, for the include, hands the found
 * view to WrapMusicBinding.bind, so the nested binding is ready before the outer one is
 * constructed.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.milavia.library.HtmlTextView;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.views.MarqueeTextView;

public final class ItemMusicBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final HtmlTextView dtvAction;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * Holds a nested binding built from the view found under R.id.include_music, not that view
   * itself.
   */
  @NonNull
  public final WrapMusicBinding includeMusic;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final MarqueeTextView tvName;

  public ItemMusicBinding(@NonNull LinearLayout root, @NonNull ConstraintLayout clTop,
      @NonNull HtmlTextView dtvAction, @NonNull FrameLayout flContainer,
      @NonNull WrapMusicBinding includeMusic, @NonNull ImageView ivImage,
      @NonNull MarqueeTextView tvName) {
    this.root = root;
    this.clTop = clTop;
    this.dtvAction = dtvAction;
    this.flContainer = flContainer;
    this.includeMusic = includeMusic;
    this.ivImage = ivImage;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent serves only for layout params at inflation; attaching happens through addView, which
    // requires parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "clTop";
      ConstraintLayout clTop = rootView.findViewById(R.id.cl_top);
      if (clTop == null) {
        break missingId;
      }

      missingId = "dtvAction";
      HtmlTextView dtvAction = rootView.findViewById(R.id.dtv_action);
      if (dtvAction == null) {
        break missingId;
      }

      missingId = "flContainer";
      FrameLayout flContainer = rootView.findViewById(R.id.fl_container);
      if (flContainer == null) {
        break missingId;
      }

      missingId = "includeMusic";
      // Typed as a plain View because it is only passed on as the root for the nested bind below.
      View includeMusic = rootView.findViewById(R.id.include_music);
      if (includeMusic == null) {
        break missingId;
      }
      // The nested bind runs before iv_image and tv_name are checked, so an error it raises
      // surfaces first; an absent include itself reports 'Missing required view with ID:
      // includeMusic'.
      WrapMusicBinding binding_includeMusic = WrapMusicBinding.bind(includeMusic);

      missingId = "ivImage";
      ImageView ivImage = rootView.findViewById(R.id.iv_image);
      if (ivImage == null) {
        break missingId;
      }

      missingId = "tvName";
      MarqueeTextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      // Root cast is unchecked; a top view that is not a LinearLayout throws ClassCastException
      // here.
      return new ItemMusicBinding((LinearLayout) rootView, clTop, dtvAction, flContainer,
          binding_includeMusic, ivImage, tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
