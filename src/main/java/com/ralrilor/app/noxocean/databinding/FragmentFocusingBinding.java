/*
 * Holds typed references to the views of the fragment_focusing layout so callers can reach them
 * without repeating lookups. A caller either inflates the layout through one of the inflate
 * overloads, which then hand the root to bind, or passes an already inflated root to bind
 * directly. bind looks up each child by id in field order and passes every result to the
 * constructor. Every child except llContent must be present or bind throws, and the root is kept
 * as a plain View with no cast.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.views.MarqueeTextView;
import com.ralrilor.app.noxocean.ui.views.MusicView;

public final class FragmentFocusingBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View clRoot;

  @NonNull
  public final MusicView flMusic;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivSwitch;

  /**
   * The only field that may be null: bind stores whatever the ll_content lookup returns without
   * checking it, so callers must null-check this before use.
   */
  @Nullable
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvFocusCount;

  @NonNull
  public final MarqueeTextView tvHint;

  @NonNull
  public final TextView tvRoomName;

  public FragmentFocusingBinding(@NonNull View rootView, @NonNull View clRoot,
      @NonNull MusicView flMusic, @NonNull FrameLayout flTop, @NonNull ImageView ivEdit,
      @NonNull ImageView ivSwitch, @Nullable LinearLayout llContent, @NonNull RecyclerView rvList,
      @NonNull TextView tvCountdown, @NonNull TextView tvEnd, @NonNull TextView tvFocusCount,
      @NonNull MarqueeTextView tvHint, @NonNull TextView tvRoomName) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.flMusic = flMusic;
    this.flTop = flTop;
    this.ivEdit = ivEdit;
    this.ivSwitch = ivSwitch;
    this.llContent = llContent;
    this.rvList = rvList;
    this.tvCountdown = tvCountdown;
    this.tvEnd = tvEnd;
    this.tvFocusCount = tvFocusCount;
    this.tvHint = tvHint;
    this.tvRoomName = tvRoomName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFocusingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFocusingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching and adds the root afterwards. The parent is
    // still used to build the root's layout params, but the binding's root is the inflated view
    // itself rather than the parent that a true flag would return.
    View root = inflater.inflate(R.layout.fragment_focusing, parent, false);
    // With attachToParent true the parent must be non-null; addView appends the root as its last
    // child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFocusingBinding bind(@NonNull View rootView) {
    // missingId always holds the name of the lookup in progress. A null result breaks out of the
    // labelled block with that name still set, and the throw after the block reports it, so only
    // the first missing view in field order is named.
    String missingId;
    missingId: {
      missingId = "clRoot";
      View clRoot = rootView.findViewById(R.id.cl_root);
      if (clRoot == null) {
        break missingId;
      }

      missingId = "flMusic";
      MusicView flMusic = rootView.findViewById(R.id.fl_music);
      if (flMusic == null) {
        break missingId;
      }

      missingId = "flTop";
      FrameLayout flTop = rootView.findViewById(R.id.fl_top);
      if (flTop == null) {
        break missingId;
      }

      missingId = "ivEdit";
      ImageView ivEdit = rootView.findViewById(R.id.iv_edit);
      if (ivEdit == null) {
        break missingId;
      }

      missingId = "ivSwitch";
      ImageView ivSwitch = rootView.findViewById(R.id.iv_switch);
      if (ivSwitch == null) {
        break missingId;
      }

      // Optional view: may be absent from the layout
      LinearLayout llContent = rootView.findViewById(R.id.ll_content);

      missingId = "rvList";
      RecyclerView rvList = rootView.findViewById(R.id.rv_list);
      if (rvList == null) {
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

      missingId = "tvFocusCount";
      TextView tvFocusCount = rootView.findViewById(R.id.tv_focus_count);
      if (tvFocusCount == null) {
        break missingId;
      }

      missingId = "tvHint";
      MarqueeTextView tvHint = rootView.findViewById(R.id.tv_hint);
      if (tvHint == null) {
        break missingId;
      }

      missingId = "tvRoomName";
      TextView tvRoomName = rootView.findViewById(R.id.tv_room_name);
      if (tvRoomName == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded; llContent is passed on as found,
      // possibly null.
      return new FragmentFocusingBinding(rootView, clRoot, flMusic, flTop, ivEdit, ivSwitch,
          llContent, rvList, tvCountdown, tvEnd, tvFocusCount, tvHint, tvRoomName);
    }
    // Reached only through a break. For example, if tv_end is absent, the lookups from cl_root
    // through tv_countdown succeed, missingId is "tvEnd", and the message ends with that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
