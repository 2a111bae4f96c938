/*
 * Binds the views that merge_dialog_content_shopping places inside a caller's container: two
 * HtmlTextViews and a TextView, with the container as the root. Inflate attaches the views to
 * parent and then binds them there, and bind throws naming the first child that is absent.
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

public final class MergeDialogContentShoppingBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final HtmlTextView tvCurShellCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final HtmlTextView tvPayTitle;

  public MergeDialogContentShoppingBinding(@NonNull View rootView,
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
  public static MergeDialogContentShoppingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This throws right away with the message "parent" when parent is null, whatever the
    // annotation says.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to it.
    inflater.inflate(R.layout.merge_dialog_content_shopping, parent);
    // The lookups cover all of parent, so a child already in parent that has one of these IDs may
    // be found first.
    return bind(parent);
  }

  @NonNull
  public static MergeDialogContentShoppingBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups go in order tv_cur_shell_count, tv_name, tv_pay_title; if only tv_name is absent,
    // the message ends in "tvName".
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

      // The searched view is passed on unchanged as the root, so no cast is done.
      return new MergeDialogContentShoppingBinding(rootView, tvCurShellCount, tvName, tvPayTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
