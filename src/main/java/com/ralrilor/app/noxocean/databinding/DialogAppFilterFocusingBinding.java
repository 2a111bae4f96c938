/*
 * Holds typed references to the overlay's seek bar, image, countdown text and end text. The
 * inflate overloads build the tree from the layout and pass its root to bind. bind looks up the
 * four ids in field order and stops at the first that is absent, throwing a NullPointerException
 * with that field's name. A binding is returned only when every view was found.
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
import com.ralrilor.app.noxocean.ui.views.EasySeekBar;

/**
 * Binding for dialog_app_filter_focusing, the full-screen overlay shown while other apps are
 * blocked.
 */
public final class DialogAppFilterFocusingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EasySeekBar esbBar;

  @NonNull
  public final ImageView lavView;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvEnd;

  public DialogAppFilterFocusingBinding(@NonNull FrameLayout rootView, @NonNull EasySeekBar esbBar,
      @NonNull ImageView lavView, @NonNull TextView tvCountdown, @NonNull TextView tvEnd) {
    this.rootView = rootView;
    this.esbBar = esbBar;
    this.lavView = lavView;
    this.tvCountdown = tvCountdown;
    this.tvEnd = tvEnd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppFilterFocusingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppFilterFocusingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always receives the overlay's FrameLayout root; the
    // optional addView to the parent follows.
    View root = inflater.inflate(R.layout.dialog_app_filter_focusing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppFilterFocusingBinding bind(@NonNull View rootView) {
    String missingId;
    // Each name is set before its lookup, so the break path reports the view that was missing; for
    // example, a layout lacking tv_end fails after the first three lookups with "tvEnd".
    missingId: {
      missingId = "esbBar";
      EasySeekBar esbBar = rootView.findViewById(R.id.esb_bar);
      if (esbBar == null) {
        break missingId;
      }

      missingId = "lavView";
      ImageView lavView = rootView.findViewById(R.id.lav_view);
      if (lavView == null) {
        break missingId;
      }

      missingId = "tvCountdown";
      TextView tvCountdown = rootView.findViewById(R.id.tv_countdown);
      if (tvCountdown == null) {
        break missingId;
      }

      missingId = "tvEnd";
      TextView tvEnd = rootView.findViewById(R.id.tv_end);
      if (tvEnd == null) {
        break missingId;
      }

      // The cast requires the bound view to be a FrameLayout; binding any other view type throws
      // ClassCastException here.
      return new DialogAppFilterFocusingBinding((FrameLayout) rootView, esbBar, lavView,
          tvCountdown, tvEnd);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
