/*
 * Binds the dialog_whether_giveup layout, a LinearLayout root with four TextViews, into one
 * immutable holder. Inflation passes through bind, which finds the four children in a fixed order
 * and throws on the first one missing. Callers then read the public fields instead of calling
 * findViewById again.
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

public final class DialogWhetherGiveupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  /**
   * Does no validation; bind guarantees that every argument it passes was found.
   */
  public DialogWhetherGiveupBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvHint, @NonNull TextView tvSure, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvHint = tvHint;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWhetherGiveupBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root without a parent or parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWhetherGiveupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches, and the view is added only below. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_whether_giveup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: a layout lacking tv_sure passes the tvCancel and tvHint checks, then throws "Missing
   * required view with ID: tvSure", and no binding is returned.
   */
  @NonNull
  public static DialogWhetherGiveupBinding bind(@NonNull View rootView) {
    // On a missing view, missingId holds the name of its field.
    int id;
    String missingId;
    missingId: {
      id = R.id.tv_cancel;
      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      missingId = "tvHint";
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      missingId = "tvSure";
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a LinearLayout; anything else throws
      // ClassCastException.
      return new DialogWhetherGiveupBinding((LinearLayout) rootView, tvCancel, tvHint, tvSure,
          tvTitle);
    }
    // Only reached after a break, which always happens after missingId is assigned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
