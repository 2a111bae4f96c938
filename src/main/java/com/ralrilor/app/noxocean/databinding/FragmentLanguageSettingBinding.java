/*
 * Binds the fragment_language_setting layout, a LinearLayout root with a ComnTitle and a
 * RecyclerView, both required. Inflation goes through bind, which checks ct_title and then rv_list
 * and throws NullPointerException naming the first one missing. Otherwise it casts the root to
 * LinearLayout and builds the binding.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.views.ComnTitle;

public final class FragmentLanguageSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ComnTitle ctTitle;

  @NonNull
  public final RecyclerView rvList;

  public FragmentLanguageSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ComnTitle ctTitle, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.ctTitle = ctTitle;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view manually, so the binding's root is the inflated
    // LinearLayout rather than the parent.
    View root = inflater.inflate(R.layout.fragment_language_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguageSettingBinding bind(@NonNull View rootView) {
    // If ct_title is present but rv_list is not, missingId has moved on to "rvList" when the break
    // fires, so the message reads "Missing required view with ID: rvList".
    String missingId;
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

      // The cast requires a LinearLayout root; any other view type throws ClassCastException.
      return new FragmentLanguageSettingBinding((LinearLayout) rootView, ctTitle, rvList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
