/*
 * Wraps the dialog_popu_hall_actions layout, a LinearLayout root with three text views, in typed
 * final fields. Both inflate overloads end in bind, which looks each child up by ID in a fixed
 * order and throws on the first absent one, so a returned binding holds no null views.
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

public final class DialogPopuHallActionsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvCreateHall;

  @NonNull
  public final TextView tvJoinHall;

  @NonNull
  public final TextView tvManageHall;

  public DialogPopuHallActionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCreateHall, @NonNull TextView tvJoinHall,
      @NonNull TextView tvManageHall) {
    this.rootView = rootView;
    this.tvCreateHall = tvCreateHall;
    this.tvJoinHall = tvJoinHall;
    this.tvManageHall = tvManageHall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPopuHallActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPopuHallActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the new root rather than parent, which is
    // what bind needs; parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_popu_hall_actions, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPopuHallActionsBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup first stores its field name, so a break reaches the throw with the name of the
    // absent view, e.g. "tvJoinHall" when tv_join_hall is not found.
    missingId: {
      missingId = "tvCreateHall";
      TextView tvCreateHall = rootView.findViewById(R.id.tv_create_hall);
      if (tvCreateHall == null) {
        break missingId;
      }

      missingId = "tvJoinHall";
      TextView tvJoinHall = rootView.findViewById(R.id.tv_join_hall);
      if (tvJoinHall == null) {
        break missingId;
      }

      missingId = "tvManageHall";
      TextView tvManageHall = rootView.findViewById(R.id.tv_manage_hall);
      if (tvManageHall == null) {
        break missingId;
      }

      return new DialogPopuHallActionsBinding((LinearLayout) rootView, tvCreateHall, tvJoinHall,
          tvManageHall);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
