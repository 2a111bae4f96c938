/*
 * Maps the fragment_focus_progress layout onto fourteen child-view fields plus a FrameLayout root.
 * These include a calendar, its enclosing CalendarLayoutCompat, four numbered DrawableTextViews, a
 * list and several containers. Both inflate overloads inflate the layout without attaching it,
 * optionally add it to a parent, and then pass the root to bind. bind looks up the fourteen
 * children one by one in a fixed order and hands them to the constructor in that same order. If
 * any lookup fails, no binding is created and a NullPointerException names the field that was
 * missing.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.haibin.calendarview.CalendarLayoutCompat;
import com.haibin.calendarview.CalendarView;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.views.ComnTitle;
import com.ralrilor.app.noxocean.ui.views.DrawableTextView;

public final class FragmentFocusProgressBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final CalendarLayoutCompat clRoot;

  @NonNull
  public final ConstraintLayout clTags;

  @NonNull
  public final ComnTitle ctTitle;

  @NonNull
  public final DrawableTextView dtv1;

  @NonNull
  public final DrawableTextView dtv2;

  @NonNull
  public final DrawableTextView dtv3;

  @NonNull
  public final DrawableTextView dtv4;

  @NonNull
  public final DrawableTextView dtvSwitchDate;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final LinearLayout flContent;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvToFocus;

  /**
   * The constructor takes all fifteen views positionally. dtv1 through dtv4 and dtvSwitchDate
   * share one type, so swapping two of them still compiles and silently binds the wrong view. The
   * argument order must stay in step with the order used in bind.
   */
  public FragmentFocusProgressBinding(@NonNull FrameLayout rootView,
      @NonNull CalendarView calendarView, @NonNull CalendarLayoutCompat clRoot,
      @NonNull ConstraintLayout clTags, @NonNull ComnTitle ctTitle, @NonNull DrawableTextView dtv1,
      @NonNull DrawableTextView dtv2, @NonNull DrawableTextView dtv3,
      @NonNull DrawableTextView dtv4, @NonNull DrawableTextView dtvSwitchDate,
      @NonNull FrameLayout flBottom, @NonNull LinearLayout flContent, @NonNull ImageView ivAdd,
      @NonNull RecyclerView rvList, @NonNull TextView tvToFocus) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.clRoot = clRoot;
    this.clTags = clTags;
    this.ctTitle = ctTitle;
    this.dtv1 = dtv1;
    this.dtv2 = dtv2;
    this.dtv3 = dtv3;
    this.dtv4 = dtv4;
    this.dtvSwitchDate = dtvSwitchDate;
    this.flBottom = flBottom;
    this.flContent = flContent;
    this.ivAdd = ivAdd;
    this.rvList = rvList;
    this.tvToFocus = tvToFocus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFocusProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent. The inflated root therefore keeps no parent-derived
    // layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFocusProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent here while passing false lets the inflater create layout params that fit
    // parent; attaching is deferred to the addView call below.
    View root = inflater.inflate(R.layout.fragment_focus_progress, parent, false);
    // A true flag dereferences parent, so parent must not be null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFocusProgressBinding bind(@NonNull View rootView) {
    // Name of the field whose view is currently being looked up; reported if it is missing.
    String missingId;
    // Each block assigns missingId before its findViewById call. The first null therefore leaves
    // that view's field name in place for the exception, and none of the later views are searched.
    missingView: {
      missingId = "calendarView";
      // Here the ID text and the field name match. Elsewhere they differ: a missing dtv_1 is
      // reported as "dtv1", and a missing tv_to_focus as "tvToFocus".
      CalendarView calendarView = rootView.findViewById(R.id.calendarView);
      if (calendarView == null) {
        break missingView;
      }

      missingId = "clRoot";
      CalendarLayoutCompat clRoot = rootView.findViewById(R.id.cl_root);
      if (clRoot == null) {
        break missingView;
      }

      missingId = "clTags";
      ConstraintLayout clTags = rootView.findViewById(R.id.cl_tags);
      if (clTags == null) {
        break missingView;
      }

      missingId = "ctTitle";
      ComnTitle ctTitle = rootView.findViewById(R.id.ct_title);
      if (ctTitle == null) {
        break missingView;
      }

      missingId = "dtv1";
      // The four numbered views are looked up by distinct IDs but stored in fields of the same
      // type. The pairing of each ID with its field is fixed only by this sequence.
      DrawableTextView dtv1 = rootView.findViewById(R.id.dtv_1);
      if (dtv1 == null) {
        break missingView;
      }

      missingId = "dtv2";
      DrawableTextView dtv2 = rootView.findViewById(R.id.dtv_2);
      if (dtv2 == null) {
        break missingView;
      }

      missingId = "dtv3";
      DrawableTextView dtv3 = rootView.findViewById(R.id.dtv_3);
      if (dtv3 == null) {
        break missingView;
      }

      missingId = "dtv4";
      DrawableTextView dtv4 = rootView.findViewById(R.id.dtv_4);
      if (dtv4 == null) {
        break missingView;
      }

      missingId = "dtvSwitchDate";
      DrawableTextView dtvSwitchDate = rootView.findViewById(R.id.dtv_switch_date);
      if (dtvSwitchDate == null) {
        break missingView;
      }

      missingId = "flBottom";
      FrameLayout flBottom = rootView.findViewById(R.id.fl_bottom);
      if (flBottom == null) {
        break missingView;
      }

      missingId = "flContent";
      // flContent is found and stored as a LinearLayout. The field type, the local type and the
      // view's type in the layout must agree, or the assignment fails with ClassCastException.
      LinearLayout flContent = rootView.findViewById(R.id.fl_content);
      if (flContent == null) {
        break missingView;
      }

      missingId = "ivAdd";
      ImageView ivAdd = rootView.findViewById(R.id.iv_add);
      if (ivAdd == null) {
        break missingView;
      }

      missingId = "rvList";
      RecyclerView rvList = rootView.findViewById(R.id.rv_list);
      if (rvList == null) {
        break missingView;
      }

      missingId = "tvToFocus";
      TextView tvToFocus = rootView.findViewById(R.id.tv_to_focus);
      if (tvToFocus == null) {
        break missingView;
      }

      // Reached only after all fourteen lookups succeed. The cast requires the layout's top view
      // to be a FrameLayout.
      return new FragmentFocusProgressBinding((FrameLayout) rootView, calendarView, clRoot, clTags,
          ctTitle, dtv1, dtv2, dtv3, dtv4, dtvSwitchDate, flBottom, flContent, ivAdd, rvList,
          tvToFocus);
    }
    // Only the first missing view is reported. If several are absent, later ones surface one at a
    // time as each earlier one is restored.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
