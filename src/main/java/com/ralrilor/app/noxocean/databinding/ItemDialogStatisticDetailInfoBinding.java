/*
 * Binds the item_dialog_statistic_detail_info layout: three text views, tvAverage, tvMaxTime and
 * tvMinTime, each paired with a matching title text view, all under a ConstraintLayout root. The
 * inflate overloads create the view tree and pass its root to bind. bind resolves the six children
 * in declaration order and returns a binding whose fields are all non-null, or throws naming the
 * first missing ID. Code that already holds an inflated view can call bind directly.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;

public final class ItemDialogStatisticDetailInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAverage;

  @NonNull
  public final TextView tvAverageTitle;

  @NonNull
  public final TextView tvMaxTime;

  @NonNull
  public final TextView tvMaxTimeTitle;

  @NonNull
  public final TextView tvMinTime;

  @NonNull
  public final TextView tvMinTimeTitle;

  public ItemDialogStatisticDetailInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAverage, @NonNull TextView tvAverageTitle, @NonNull TextView tvMaxTime,
      @NonNull TextView tvMaxTimeTitle, @NonNull TextView tvMinTime,
      @NonNull TextView tvMinTimeTitle) {
    this.rootView = rootView;
    this.tvAverage = tvAverage;
    this.tvAverageTitle = tvAverageTitle;
    this.tvMaxTime = tvMaxTime;
    this.tvMaxTimeTitle = tvMaxTimeTitle;
    this.tvMinTime = tvMinTime;
    this.tvMinTimeTitle = tvMinTimeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogStatisticDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogStatisticDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so a later addView is the only attachment. Passing
    // parent still lets the root take layout parameters built for that container.
    View root = inflater.inflate(R.layout.item_dialog_statistic_detail_info, parent, false);
    // With attachToParent true the parent is dereferenced directly, so that combination needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogStatisticDetailInfoBinding bind(@NonNull View rootView) {
    // The name of the first missing child view ends up in the exception message.
    String missingId;
    missingId: {
      // Values and titles are checked alternately. If only the title views were missing, the
      // message would name tvAverageTitle, the second lookup, because tvAverage succeeded first.
      missingId = "tvAverage";
      TextView tvAverage = (TextView) rootView.findViewById(R.id.tv_average);
      if (tvAverage == null) {
        break missingId;
      }

      missingId = "tvAverageTitle";
      TextView tvAverageTitle = (TextView) rootView.findViewById(R.id.tv_average_title);
      if (tvAverageTitle == null) {
        break missingId;
      }

      missingId = "tvMaxTime";
      TextView tvMaxTime = (TextView) rootView.findViewById(R.id.tv_max_time);
      if (tvMaxTime == null) {
        break missingId;
      }

      missingId = "tvMaxTimeTitle";
      TextView tvMaxTimeTitle = (TextView) rootView.findViewById(R.id.tv_max_time_title);
      if (tvMaxTimeTitle == null) {
        break missingId;
      }

      missingId = "tvMinTime";
      TextView tvMinTime = (TextView) rootView.findViewById(R.id.tv_min_time);
      if (tvMinTime == null) {
        break missingId;
      }

      missingId = "tvMinTimeTitle";
      TextView tvMinTimeTitle = (TextView) rootView.findViewById(R.id.tv_min_time_title);
      if (tvMinTimeTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind is given a view that is not a
      // ConstraintLayout, even if every child was found.
      return new ItemDialogStatisticDetailInfoBinding((ConstraintLayout) rootView, tvAverage,
          tvAverageTitle, tvMaxTime, tvMaxTimeTitle, tvMinTime, tvMinTimeTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
