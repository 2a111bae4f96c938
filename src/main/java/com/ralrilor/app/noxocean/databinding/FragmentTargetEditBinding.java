/*
 * Wraps the view tree of the fragment_target_edit layout in an object whose final fields point at
 * the root and twelve of its child views, so callers reach them without repeated lookups. Both
 * inflate overloads end in bind, and callers with an existing view tree can call bind directly.
 * bind finds each child by resource id in a fixed order and throws on the first one that is
 * absent. The root must be a LinearLayout, because bind casts it to that type.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.views.ComnTitle;

public final class FragmentTargetEditBinding implements ViewBinding {
  /**
   * The exact view passed to bind; getRoot returns it, and it is the view to place on screen.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ComnTitle ctTitle;

  @NonNull
  public final EditText etTargetInfo;

  /**
   * Declared and looked up as a TextView despite the et prefix, so an EditText in the layout would
   * still match, since EditText extends TextView.
   */
  @NonNull
  public final TextView etTargetLabel;

  @NonNull
  public final FrameLayout flEndTime;

  /**
   * A ConstraintLayout, not a FrameLayout, despite the fl prefix; if the layout element changes
   * type, the generic findViewById assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout flFocusTime;

  @NonNull
  public final FrameLayout flRemindTime;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvFocusTime;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvRemindTime;

  /**
   * Stores the references as given and does no lookups or null checks; only bind checks that every
   * view exists.
   */
  public FragmentTargetEditBinding(@NonNull LinearLayout rootView, @NonNull ComnTitle ctTitle,
      @NonNull EditText etTargetInfo, @NonNull TextView etTargetLabel,
      @NonNull FrameLayout flEndTime, @NonNull ConstraintLayout flFocusTime,
      @NonNull FrameLayout flRemindTime, @NonNull RecyclerView rvList, @NonNull TextView tvDelete,
      @NonNull TextView tvEndTime, @NonNull TextView tvFocusTime, @NonNull TextView tvHint,
      @NonNull TextView tvRemindTime) {
    this.rootView = rootView;
    this.ctTitle = ctTitle;
    this.etTargetInfo = etTargetInfo;
    this.etTargetLabel = etTargetLabel;
    this.flEndTime = flEndTime;
    this.flFocusTime = flFocusTime;
    this.flRemindTime = flRemindTime;
    this.rvList = rvList;
    this.tvDelete = tvDelete;
    this.tvEndTime = tvEndTime;
    this.tvFocusTime = tvFocusTime;
    this.tvHint = tvHint;
    this.tvRemindTime = tvRemindTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTargetEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout's root gets no layout parameters from its XML attributes,
    // because LayoutInflater needs a parent to build them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTargetEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout's own root rather than the
    // parent, while a non-null parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_target_edit, parent, false);
    // parent is dereferenced only on this path, so a true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups search downward from root, so binding works the same whether or not root was just
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentTargetEditBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the view being looked up, reported if it is absent.
    int id;
    String missingId;
    // Each step sets id and missingId before its lookup, so a break leaves them naming the view
    // just found missing; the throw after the block runs only through a break.
    missingId: {
      id = R.id.ct_title;
      missingId = "ctTitle";
      ComnTitle ctTitle = rootView.findViewById(id);
      if (ctTitle == null) {
        break missingId;
      }

      id = R.id.et_target_info;
      missingId = "etTargetInfo";
      EditText etTargetInfo = rootView.findViewById(id);
      if (etTargetInfo == null) {
        break missingId;
      }

      id = R.id.et_target_label;
      missingId = "etTargetLabel";
      TextView etTargetLabel = rootView.findViewById(id);
      if (etTargetLabel == null) {
        break missingId;
      }

      id = R.id.fl_end_time;
      missingId = "flEndTime";
      FrameLayout flEndTime = rootView.findViewById(id);
      if (flEndTime == null) {
        break missingId;
      }

      id = R.id.fl_focus_time;
      missingId = "flFocusTime";
      ConstraintLayout flFocusTime = rootView.findViewById(id);
      if (flFocusTime == null) {
        break missingId;
      }

      id = R.id.fl_remind_time;
      missingId = "flRemindTime";
      FrameLayout flRemindTime = rootView.findViewById(id);
      if (flRemindTime == null) {
        break missingId;
      }

      id = R.id.rv_list;
      missingId = "rvList";
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      missingId = "tvDelete";
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      missingId = "tvEndTime";
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_focus_time;
      missingId = "tvFocusTime";
      TextView tvFocusTime = rootView.findViewById(id);
      if (tvFocusTime == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      missingId = "tvHint";
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_remind_time;
      missingId = "tvRemindTime";
      TextView tvRemindTime = rootView.findViewById(id);
      if (tvRemindTime == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentTargetEditBinding((LinearLayout) rootView, ctTitle, etTargetInfo,
          etTargetLabel, flEndTime, flFocusTime, flRemindTime, rvList, tvDelete, tvEndTime,
          tvFocusTime, tvHint, tvRemindTime);
    }
    // Example: if the layout lacks tv_hint, the block exits after the eleventh lookup with
    // missingId "tvHint", and the message ends with "tvHint".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
