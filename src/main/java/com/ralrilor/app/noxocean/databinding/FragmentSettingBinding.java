/*
 * Holds typed references to the root LinearLayout and eighteen child views of the fragment_setting
 * layout, so callers can reach them without their own lookups. Either inflate overload turns the
 * layout resource into a view tree and hands its root to bind. bind finds every child by resource
 * ID and passes them all to the constructor, and it can also wrap a tree that was inflated
 * elsewhere. The fields are final and set once, so they stay tied to the one tree they were found
 * in, and each newly inflated tree needs a fresh binding.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.views.ComnTitle;

public final class FragmentSettingBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it is given to LinearLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clSoundToggle;

  @NonNull
  public final ConstraintLayout clSync;

  @NonNull
  public final ConstraintLayout clToggle;

  @NonNull
  public final ConstraintLayout clVibrateToggle;

  @NonNull
  public final ComnTitle ctTitle;

  @NonNull
  public final TextView includeAbout;

  @NonNull
  public final ImageView ivSync;

  @NonNull
  public final LinearLayout llAccount;

  @NonNull
  public final Switch sSoundToggle;

  @NonNull
  public final Switch sToggle;

  @NonNull
  public final Switch sVibrateToggle;

  @NonNull
  public final TextView tvAssetFlow;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvPhoneSetting;

  @NonNull
  public final TextView tvSyncTime;

  @NonNull
  public final TextView tvWhiteFilter;

  /**
   * Stores the references as given, with no lookup or check of its own; bind is the path that
   * checks each one is non-null and found under the same root.
   */
  public FragmentSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clSoundToggle, @NonNull ConstraintLayout clSync,
      @NonNull ConstraintLayout clToggle, @NonNull ConstraintLayout clVibrateToggle,
      @NonNull ComnTitle ctTitle, @NonNull TextView includeAbout, @NonNull ImageView ivSync,
      @NonNull LinearLayout llAccount, @NonNull Switch sSoundToggle, @NonNull Switch sToggle,
      @NonNull Switch sVibrateToggle, @NonNull TextView tvAssetFlow, @NonNull TextView tvFeedback,
      @NonNull TextView tvLanguage, @NonNull TextView tvLogin, @NonNull TextView tvPhoneSetting,
      @NonNull TextView tvSyncTime, @NonNull TextView tvWhiteFilter) {
    this.rootView = rootView;
    this.clSoundToggle = clSoundToggle;
    this.clSync = clSync;
    this.clToggle = clToggle;
    this.clVibrateToggle = clVibrateToggle;
    this.ctTitle = ctTitle;
    this.includeAbout = includeAbout;
    this.ivSync = ivSync;
    this.llAccount = llAccount;
    this.sSoundToggle = sSoundToggle;
    this.sToggle = sToggle;
    this.sVibrateToggle = sVibrateToggle;
    this.tvAssetFlow = tvAssetFlow;
    this.tvFeedback = tvFeedback;
    this.tvLanguage = tvLanguage;
    this.tvLogin = tvLogin;
    this.tvPhoneSetting = tvPhoneSetting;
    this.tvSyncTime = tvSyncTime;
    this.tvWhiteFilter = tvWhiteFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false lets the inflater build layout parameters
    // that suit that parent, while attaching stays under this method's control.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    // A true flag calls parent.addView, so it needs a non-null parent; the root is added as the
    // parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing child makes it throw with the root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its field name set.
    int id;
    String missingId;
    // The labelled block lets each failed lookup jump straight to the throw below; reaching the
    // return inside it means all eighteen lookups succeeded.
    missingId: {
      // Lookups run in field order and missingId is overwritten before each one, so the message
      // names the first absent view: if cl_sync and tv_login are both absent, the block stops at
      // cl_sync and the text ends in clSync.
      id = R.id.cl_sound_toggle;
      missingId = "clSoundToggle";
      // findViewById searches rootView and its descendants and returns null when no view has the
      // ID; assigning the generic result to ConstraintLayout adds a cast, so a view of another
      // type under this ID fails with ClassCastException rather than null.
      ConstraintLayout clSoundToggle = rootView.findViewById(id);
      if (clSoundToggle == null) {
        break missingId;
      }

      id = R.id.cl_sync;
      missingId = "clSync";
      ConstraintLayout clSync = rootView.findViewById(id);
      if (clSync == null) {
        break missingId;
      }

      id = R.id.cl_toggle;
      missingId = "clToggle";
      ConstraintLayout clToggle = rootView.findViewById(id);
      if (clToggle == null) {
        break missingId;
      }

      id = R.id.cl_vibrate_toggle;
      missingId = "clVibrateToggle";
      ConstraintLayout clVibrateToggle = rootView.findViewById(id);
      if (clVibrateToggle == null) {
        break missingId;
      }

      id = R.id.ct_title;
      missingId = "ctTitle";
      ComnTitle ctTitle = rootView.findViewById(id);
      if (ctTitle == null) {
        break missingId;
      }

      id = R.id.include_about;
      missingId = "includeAbout";
      TextView includeAbout = rootView.findViewById(id);
      if (includeAbout == null) {
        break missingId;
      }

      id = R.id.iv_sync;
      missingId = "ivSync";
      ImageView ivSync = rootView.findViewById(id);
      if (ivSync == null) {
        break missingId;
      }

      id = R.id.ll_account;
      missingId = "llAccount";
      LinearLayout llAccount = rootView.findViewById(id);
      if (llAccount == null) {
        break missingId;
      }

      id = R.id.s_sound_toggle;
      missingId = "sSoundToggle";
      Switch sSoundToggle = rootView.findViewById(id);
      if (sSoundToggle == null) {
        break missingId;
      }

      id = R.id.s_toggle;
      missingId = "sToggle";
      Switch sToggle = rootView.findViewById(id);
      if (sToggle == null) {
        break missingId;
      }

      id = R.id.s_vibrate_toggle;
      missingId = "sVibrateToggle";
      Switch sVibrateToggle = rootView.findViewById(id);
      if (sVibrateToggle == null) {
        break missingId;
      }

      id = R.id.tv_asset_flow;
      missingId = "tvAssetFlow";
      TextView tvAssetFlow = rootView.findViewById(id);
      if (tvAssetFlow == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      missingId = "tvFeedback";
      TextView tvFeedback = rootView.findViewById(id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_language;
      missingId = "tvLanguage";
      TextView tvLanguage = rootView.findViewById(id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_login;
      missingId = "tvLogin";
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_phone_setting;
      missingId = "tvPhoneSetting";
      TextView tvPhoneSetting = rootView.findViewById(id);
      if (tvPhoneSetting == null) {
        break missingId;
      }

      id = R.id.tv_sync_time;
      missingId = "tvSyncTime";
      TextView tvSyncTime = rootView.findViewById(id);
      if (tvSyncTime == null) {
        break missingId;
      }

      id = R.id.tv_white_filter;
      missingId = "tvWhiteFilter";
      TextView tvWhiteFilter = rootView.findViewById(id);
      if (tvWhiteFilter == null) {
        break missingId;
      }

      // The cast needs rootView itself to be a LinearLayout; any other root type throws
      // ClassCastException here, after every child was already found.
      return new FragmentSettingBinding((LinearLayout) rootView, clSoundToggle, clSync, clToggle,
          clVibrateToggle, ctTitle, includeAbout, ivSync, llAccount, sSoundToggle, sToggle,
          sVibrateToggle, tvAssetFlow, tvFeedback, tvLanguage, tvLogin, tvPhoneSetting, tvSyncTime,
          tvWhiteFilter);
    }
    // The message carries the field name, not the resource name: a missing cl_sound_toggle gives
    // "Missing required view with ID: clSoundToggle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
