/*
 * Binds the fragment_login_status layout, whose root is a LinearLayout, to a ComnTitle title, a
 * RecyclerView list, and two TextViews for deleting the account and logging out. Either inflate
 * method loads the layout and hands the root to bind. bind resolves the four children in a fixed
 * order and returns the binding only if every lookup succeeds. Otherwise it throws with the field
 * name of the first absent view.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.views.ComnTitle;

public final class FragmentLoginStatusBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ComnTitle ctTitle;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvDeleteAccount;

  @NonNull
  public final TextView tvLogout;

  /**
   * Both TextView parameters have the same type, so swapping tvDeleteAccount and tvLogout in a
   * direct call would compile and wire each handler to the wrong view.
   */
  public FragmentLoginStatusBinding(@NonNull LinearLayout rootView, @NonNull ComnTitle ctTitle,
      @NonNull RecyclerView rvList, @NonNull TextView tvDeleteAccount, @NonNull TextView tvLogout) {
    this.rootView = rootView;
    this.ctTitle = ctTitle;
    this.rvList = rvList;
    this.tvDeleteAccount = tvDeleteAccount;
    this.tvLogout = tvLogout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null. The root is attached only after inflation,
   * so inflate returns the layout's own root.
   */
  @NonNull
  public static FragmentLoginStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginStatusBinding bind(@NonNull View rootView) {
    // Holds the field name of the view that is looked up; reported if it is missing.
    String missingId;
    // Given a root that has ct_title and rv_list but no tv_delete_account, the third lookup
    // returns null and the message names tvDeleteAccount; tv_logout is never searched.
    missingId: {
      missingId = "ctTitle";
      ComnTitle ctTitle = rootView.findViewById(R.id.ct_title);
      if (ctTitle == null) {
        break missingId;
      }

      missingId = "rvList";
      RecyclerView rvList = rootView.findViewById(R.id.rv_list);
      if (rvList == null) {
        break missingId;
      }

      missingId = "tvDeleteAccount";
      TextView tvDeleteAccount = rootView.findViewById(R.id.tv_delete_account);
      if (tvDeleteAccount == null) {
        break missingId;
      }

      missingId = "tvLogout";
      TextView tvLogout = rootView.findViewById(R.id.tv_logout);
      if (tvLogout == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; casting a root that is not a LinearLayout
      // throws ClassCastException.
      return new FragmentLoginStatusBinding((LinearLayout) rootView, ctTitle, rvList,
          tvDeleteAccount, tvLogout);
    }
    // Only a break reaches this line, so missingId always holds a field name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
