/*
 * Binds the views of the dialog_date_time_picker layout to typed final fields, so callers reach
 * them without doing their own lookups. Both inflate overloads end in bind, and bind can also be
 * called on a view that is already inflated. bind looks up six descendants by resource ID in a
 * fixed order. It builds an instance only when all six are found, and the root must be a
 * LinearLayout.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;

public final class DialogDateTimePickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clSoundToggle;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final Switch sSoundToggle;

  @NonNull
  public final TextView tvCurTime;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvTitle;

  public DialogDateTimePickerBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clSoundToggle, @NonNull FrameLayout flContainer,
      @NonNull Switch sSoundToggle, @NonNull TextView tvCurTime, @NonNull TextView tvFinish,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clSoundToggle = clSoundToggle;
    this.flContainer = flContainer;
    this.sSoundToggle = sSoundToggle;
    this.tvCurTime = tvCurTime;
    this.tvFinish = tvFinish;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDateTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere. The caller must place getRoot() into a window or hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDateTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without attaching. Attaching is done separately below, so bind always receives the layout's
    // own root and never the parent.
    View root = inflater.inflate(R.layout.dialog_date_time_picker, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDateTimePickerBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup stores its field name in missingId before searching, so a break leaves the name
    // of the first view not found. For example, if tv_cur_time is absent, tv_finish and tv_title
    // are never searched and the message ends with tvCurTime.
    missingId: {
      missingId = "clSoundToggle";
      ConstraintLayout clSoundToggle = rootView.findViewById(R.id.cl_sound_toggle);
      if (clSoundToggle == null) {
        break missingId;
      }

      missingId = "flContainer";
      FrameLayout flContainer = rootView.findViewById(R.id.fl_container);
      if (flContainer == null) {
        break missingId;
      }

      missingId = "sSoundToggle";
      Switch sSoundToggle = rootView.findViewById(R.id.s_sound_toggle);
      if (sSoundToggle == null) {
        break missingId;
      }

      missingId = "tvCurTime";
      TextView tvCurTime = rootView.findViewById(R.id.tv_cur_time);
      if (tvCurTime == null) {
        break missingId;
      }

      missingId = "tvFinish";
      TextView tvFinish = rootView.findViewById(R.id.tv_finish);
      if (tvFinish == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new DialogDateTimePickerBinding((LinearLayout) rootView, clSoundToggle, flContainer,
          sSoundToggle, tvCurTime, tvFinish, tvTitle);
    }
    // Reachable only through a break, so missingId always holds a name assigned inside the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
