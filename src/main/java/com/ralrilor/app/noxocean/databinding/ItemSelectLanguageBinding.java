/*
 * Wraps the item_select_language layout, a FrameLayout root with an ImageView under R.id.select
 * and a TextView under R.id.tv_view; bind checks both and builds the binding that the inflate
 * overloads return.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;

public final class ItemSelectLanguageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView select;

  @NonNull
  public final TextView tvView;

  public ItemSelectLanguageBinding(@NonNull FrameLayout root, @NonNull ImageView select,
      @NonNull TextView tvView) {
    this.root = root;
    this.select = select;
    this.tvView = tvView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectLanguageBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // select is checked first, so when both views are absent the message names select, not
      // tvView.
      missingId = "select";
      ImageView select = rootView.findViewById(R.id.select);
      if (select == null) {
        break missingId;
      }

      missingId = "tvView";
      TextView tvView = rootView.findViewById(R.id.tv_view);
      if (tvView == null) {
        break missingId;
      }

      // The root cast is unchecked and throws ClassCastException if the top view is not a
      // FrameLayout.
      return new ItemSelectLanguageBinding((FrameLayout) rootView, select, tvView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
