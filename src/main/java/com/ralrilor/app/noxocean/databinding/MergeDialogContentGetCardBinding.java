/*
 * Binds the views that the merge_dialog_content_get_card layout places into a caller's container,
 * so that container serves as the root. Use inflate to add the views to the parent and then bind
 * them, or call bind alone on a container that already holds them. Bind throws unless all four
 * children exist.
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

public final class MergeDialogContentGetCardBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final HtmlTextView htvView;

  @NonNull
  public final TextView tvCurShellCount;

  @NonNull
  public final TextView tvGet;

  @NonNull
  public final TextView tvUseHint;

  public MergeDialogContentGetCardBinding(@NonNull View rootView, @NonNull HtmlTextView htvView,
      @NonNull TextView tvCurShellCount, @NonNull TextView tvGet, @NonNull TextView tvUseHint) {
    this.rootView = rootView;
    this.htvView = htvView;
    this.tvCurShellCount = tvCurShellCount;
    this.tvGet = tvGet;
    this.tvUseHint = tvUseHint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeDialogContentGetCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with the message "parent" before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views are attached to parent and are not returned as a separate root, which is
    // why bind gets parent.
    inflater.inflate(R.layout.merge_dialog_content_get_card, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeDialogContentGetCardBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in order htv_view, tv_cur_shell_count, tv_get, tv_use_hint. A break names the
    // first one that is absent, for example "tvGet" when only tv_get and tv_use_hint are absent.
    missingId: {
      missingId = "htvView";
      HtmlTextView htvView = rootView.findViewById(R.id.htv_view);
      if (htvView == null) {
        break missingId;
      }

      missingId = "tvCurShellCount";
      TextView tvCurShellCount = rootView.findViewById(R.id.tv_cur_shell_count);
      if (tvCurShellCount == null) {
        break missingId;
      }

      missingId = "tvGet";
      TextView tvGet = rootView.findViewById(R.id.tv_get);
      if (tvGet == null) {
        break missingId;
      }

      missingId = "tvUseHint";
      TextView tvUseHint = rootView.findViewById(R.id.tv_use_hint);
      if (tvUseHint == null) {
        break missingId;
      }

      // Built only after all four lookups succeed, with the searched view kept as the root.
      return new MergeDialogContentGetCardBinding(rootView, htvView, tvCurShellCount, tvGet,
          tvUseHint);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
