/*
 * Binds the views of the dialog_hint_switch_building layout to typed final fields: a ComnTitle, a
 * SwitchRadioButton and a TextView under a LinearLayout root. The inflate overloads inflate the
 * layout and hand its root to bind. bind resolves the three views in order and builds the instance
 * only after all are found. It uses the same srb_button ID as the give-up hint layout, but each
 * lookup searches only inside the given root, so the two dialogs do not see each other's views.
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
import com.ralrilor.app.noxocean.ui.views.ComnTitle;
import com.ralrilor.app.noxocean.ui.views.SwitchRadioButton;

public final class DialogHintSwitchBuildingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ComnTitle ctTitle;

  @NonNull
  public final SwitchRadioButton srbButton;

  @NonNull
  public final TextView tvTitleInfo;

  public DialogHintSwitchBuildingBinding(@NonNull LinearLayout rootView,
      @NonNull ComnTitle ctTitle, @NonNull SwitchRadioButton srbButton,
      @NonNull TextView tvTitleInfo) {
    this.rootView = rootView;
    this.ctTitle = ctTitle;
    this.srbButton = srbButton;
    this.tvTitleInfo = tvTitleInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHintSwitchBuildingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached and without parent layout params. The caller must add getRoot() to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHintSwitchBuildingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root pointing at the layout itself. A parent, if
    // present, just shapes its layout params.
    View root = inflater.inflate(R.layout.dialog_hint_switch_building, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHintSwitchBuildingBinding bind(@NonNull View rootView) {
    String missingId;
    // The break target carries the name of the view that failed. For example, a missing ct_title
    // stops at once, so srbButton and tvTitleInfo are never looked up, and the message ends in
    // ctTitle.
    missingId: {
      missingId = "ctTitle";
      ComnTitle ctTitle = rootView.findViewById(R.id.ct_title);
      if (ctTitle == null) {
        break missingId;
      }

      missingId = "srbButton";
      SwitchRadioButton srbButton = rootView.findViewById(R.id.srb_button);
      if (srbButton == null) {
        break missingId;
      }

      missingId = "tvTitleInfo";
      TextView tvTitleInfo = rootView.findViewById(R.id.tv_title_info);
      if (tvTitleInfo == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's root element is a
      // LinearLayout.
      return new DialogHintSwitchBuildingBinding((LinearLayout) rootView, ctTitle, srbButton,
          tvTitleInfo);
    }
    // Reached only via a break, so missingId is never unassigned here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
