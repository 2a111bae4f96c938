/*
 * Binds the include_item_setting layout, a LinearLayout root holding two TextViews, to final
 * fields. inflate creates the tree and passes its root to bind. bind looks up title, then tv_name,
 * and throws a NullPointerException naming the first one that is missing. Callers then reach both
 * labels through the fields without searching the tree again.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;

@SuppressWarnings("CanBeFinal")
public final class IncludeItemSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This field is found through the ID title itself, not an ID with a tv_ prefix like its sibling.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvName;

  public IncludeItemSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.title = title;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeItemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new view detached, and its layout params are not derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeItemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; the conditional below performs the actual add.
    View root = inflater.inflate(R.layout.include_item_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeItemSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first missing view.
    String missingId;
    missingId: {
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        missingId = "title";
        break missingId;
      }
      // Because this lookup runs second, a tree missing both IDs is reported as missing title.
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        missingId = "tvName";
        break missingId;
      }
      // Requires a LinearLayout root, or the cast throws ClassCastException.
      return new IncludeItemSettingBinding((LinearLayout) rootView, title, tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
