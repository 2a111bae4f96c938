/*
 * Binds the fragment_user_info layout: its LinearLayout root, four ComnTitle children and one
 * ImageView become final fields. bind looks them up in the order ctAvatar, ctNick, ctTitle,
 * ctUserSign, ivAvatar, and throws naming the first that is absent. The inflate overloads only
 * produce the root and then delegate to bind.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.views.ComnTitle;

public final class FragmentUserInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ComnTitle ctAvatar;

  @NonNull
  public final ComnTitle ctNick;

  @NonNull
  public final ComnTitle ctTitle;

  @NonNull
  public final ComnTitle ctUserSign;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Assigns the references as given without checks; bind is the path that guarantees every view
   * was found.
   */
  public FragmentUserInfoBinding(@NonNull LinearLayout rootView, @NonNull ComnTitle ctAvatar,
      @NonNull ComnTitle ctNick, @NonNull ComnTitle ctTitle, @NonNull ComnTitle ctUserSign,
      @NonNull ImageView ivAvatar) {
    this.rootView = rootView;
    this.ctAvatar = ctAvatar;
    this.ctNick = ctNick;
    this.ctTitle = ctTitle;
    this.ctUserSign = ctUserSign;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false; the parent, if any, only
    // supplies layout parameters unless attachToParent adds the root to it below.
    View root = inflater.inflate(R.layout.fragment_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserInfoBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the view being looked up, reported if it is absent.
    int id;
    String missingId;
    // Setting missingId before each lookup means the throw after this block always names the step
    // that broke out.
    missingId: {
      id = R.id.ct_avatar;
      missingId = "ctAvatar";
      ComnTitle ctAvatar = rootView.findViewById(id);
      if (ctAvatar == null) {
        break missingId;
      }

      id = R.id.ct_nick;
      missingId = "ctNick";
      ComnTitle ctNick = rootView.findViewById(id);
      if (ctNick == null) {
        break missingId;
      }

      id = R.id.ct_title;
      missingId = "ctTitle";
      ComnTitle ctTitle = rootView.findViewById(id);
      if (ctTitle == null) {
        break missingId;
      }

      id = R.id.ct_userSign;
      missingId = "ctUserSign";
      ComnTitle ctUserSign = rootView.findViewById(id);
      if (ctUserSign == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      missingId = "ivAvatar";
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; the root passed to bind must be a LinearLayout
      // or this cast throws.
      return new FragmentUserInfoBinding((LinearLayout) rootView, ctAvatar, ctNick, ctTitle,
          ctUserSign, ivAvatar);
    }
    // Example: with ct_nick missing, the first lookup passes, the second breaks, and the message
    // ends with "ctNick".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
