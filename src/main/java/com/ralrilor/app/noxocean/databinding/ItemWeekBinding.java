/*
 * Gives typed access to the item_week layout: a FrameLayout root holding a CircleImageView and a
 * TextView. The inflate methods create the view tree and hand it to bind, which finds both
 * children and throws if either one is absent.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.views.CircleImageView;

public final class ItemWeekBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CircleImageView civSelect;

  @NonNull
  public final TextView tvWeek;

  public ItemWeekBinding(@NonNull FrameLayout rootView, @NonNull CircleImageView civSelect,
      @NonNull TextView tvWeek) {
    this.rootView = rootView;
    this.civSelect = civSelect;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only provides layout params unless attachToParent is true, and in that case the
   * parent must not be null.
   */
  @NonNull
  public static ItemWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeekBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in field order: civ_select first, then tv_week. If both are absent, only
    // "civSelect" appears in the exception.
    missingId: {
      missingId = "civSelect";
      CircleImageView civSelect = rootView.findViewById(R.id.civ_select);
      if (civSelect == null) {
        break missingId;
      }

      missingId = "tvWeek";
      TextView tvWeek = rootView.findViewById(R.id.tv_week);
      if (tvWeek == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root and throws ClassCastException otherwise.
      return new ItemWeekBinding((FrameLayout) rootView, civSelect, tvWeek);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
