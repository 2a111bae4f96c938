/*
 * Binds views that a layout inflates directly into a caller's container, so the container itself
 * becomes the binding's root. The inflate method adds the layout's children to the parent and then
 * runs bind on that parent. Bind looks up three children by ID and throws if any one is missing.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.milavia.library.HtmlTextView;
import com.ralrilor.app.noxocean.R;

public final class MergeDialogContentDeleteBuildingBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final HtmlTextView tvCurShellCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final HtmlTextView tvPayTitle;

  public MergeDialogContentDeleteBuildingBinding(@NonNull View rootView,
      @NonNull HtmlTextView tvCurShellCount, @NonNull TextView tvName,
      @NonNull HtmlTextView tvPayTitle) {
    this.rootView = rootView;
    this.tvCurShellCount = tvCurShellCount;
    this.tvName = tvName;
    this.tvPayTitle = tvPayTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeDialogContentDeleteBuildingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check runs despite the annotation, so a null parent fails at once with the message
    // "parent" and not inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null root, so the layout's views become children
    // of parent.
    inflater.inflate(R.layout.merge_dialog_content_delete_building, parent);
    // The lookups search all of parent, so if parent already holds a view with one of these IDs,
    // findViewById may return that view.
    return bind(parent);
  }

  @NonNull
  public static MergeDialogContentDeleteBuildingBinding bind(@NonNull View rootView) {
    String missingId;
    // The first absent view ends the block with its name recorded; for example, without
    // tv_pay_title the message ends in "tvPayTitle".
    missingId: {
      missingId = "tvCurShellCount";
      HtmlTextView tvCurShellCount = rootView.findViewById(R.id.tv_cur_shell_count);
      if (tvCurShellCount == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvPayTitle";
      HtmlTextView tvPayTitle = rootView.findViewById(R.id.tv_pay_title);
      if (tvPayTitle == null) {
        break missingId;
      }

      // No cast is needed: the root stays a plain View, the same one that was searched.
      return new MergeDialogContentDeleteBuildingBinding(rootView, tvCurShellCount, tvName,
          tvPayTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
