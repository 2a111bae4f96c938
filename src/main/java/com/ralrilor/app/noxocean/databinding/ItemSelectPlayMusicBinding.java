/*
 * Gives typed access to the views of the item_select_play_music layout. Either inflate overload
 * builds the layout and passes its root to bind. bind looks up include_music, ll_root and tv_name
 * in that order, wraps the included view in a WrapMusicBinding and stores everything in final
 * fields. bind can also be used on a root that was inflated elsewhere.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.views.MarqueeTextView;

public final class ItemSelectPlayMusicBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final WrapMusicBinding includeMusic;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final MarqueeTextView tvName;

  public ItemSelectPlayMusicBinding(@NonNull LinearLayout rootView,
      @NonNull WrapMusicBinding includeMusic, @NonNull LinearLayout llRoot,
      @NonNull MarqueeTextView tvName) {
    this.rootView = rootView;
    this.includeMusic = includeMusic;
    this.llRoot = llRoot;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectPlayMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectPlayMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the layout parameters come from the
    // parent, while attaching is left to the next step. Because attaching is done by hand,
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_select_play_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectPlayMusicBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      View includeMusic = rootView.findViewById(R.id.include_music);
      if (includeMusic == null) {
        missingId = "includeMusic";
        break missingId;
      }
      WrapMusicBinding binding_includeMusic = WrapMusicBinding.bind(includeMusic);

      LinearLayout llRoot = rootView.findViewById(R.id.ll_root);
      if (llRoot == null) {
        missingId = "llRoot";
        break missingId;
      }

      MarqueeTextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        missingId = "tvName";
        break missingId;
      }

      return new ItemSelectPlayMusicBinding((LinearLayout) rootView, binding_includeMusic, llRoot,
          tvName);
    }
    // Reached only by a break. If ll_root is absent, for example, the message ends with "llRoot",
    // which names the field rather than the resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
