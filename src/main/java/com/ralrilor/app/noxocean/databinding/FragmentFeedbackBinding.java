/*
 * Binds the fragment_feedback layout, a LinearLayout root with a title, a text field, a
 * RecyclerView and two text views, to public final fields. Inflation through either inflate method
 * is passed on to bind, which looks up the five children in a fixed order. bind either returns a
 * fully populated binding or throws, naming the first view it could not find. Callers create the
 * binding once and then read the fields directly.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.views.ComnTitle;

public final class FragmentFeedbackBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ComnTitle ctTitle;

  @NonNull
  public final EditText etText;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  public FragmentFeedbackBinding(@NonNull LinearLayout rootView, @NonNull ComnTitle ctTitle,
      @NonNull EditText etText, @NonNull RecyclerView rvList, @NonNull TextView tvCancel,
      @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.ctTitle = ctTitle;
    this.etText = etText;
    this.rvList = rvList;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout params declared on the root in XML are not resolved against any
   * container, and the returned root stays detached.
   */
  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching is left to addView,
    // which also requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    // Name of the field whose view is currently being looked up; reported if it is missing.
    String missingId;
    // Lookups run in declaration order and stop at the first null. For example, if both tv_cancel
    // and tv_ok are absent, the exception names only tvCancel.
    missingView: {
      missingId = "ctTitle";
      ComnTitle ctTitle = rootView.findViewById(R.id.ct_title);
      if (ctTitle == null) {
        break missingView;
      }

      missingId = "etText";
      EditText etText = rootView.findViewById(R.id.et_text);
      if (etText == null) {
        break missingView;
      }

      missingId = "rvList";
      RecyclerView rvList = rootView.findViewById(R.id.rv_list);
      if (rvList == null) {
        break missingView;
      }

      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingView;
      }

      missingId = "tvOk";
      TextView tvOk = rootView.findViewById(R.id.tv_ok);
      if (tvOk == null) {
        break missingView;
      }

      // The root is cast to LinearLayout, so a layout whose top view is another type fails here
      // with ClassCastException.
      return new FragmentFeedbackBinding((LinearLayout) rootView, ctTitle, etText, rvList, tvCancel,
          tvOk);
    }
    // The message carries the field name rather than the resource name, for example "Missing
    // required view with ID: rvList" when rv_list is not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
