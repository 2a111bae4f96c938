/*
 * Binds the fragment_guide layout, whose root is a FixViewPager, and exposes one required
 * FixViewPager found by the id vp_pager. bind throws NullPointerException if that id is not found
 * and otherwise casts the root to FixViewPager.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.views.FixViewPager;

public final class FragmentGuideBinding implements ViewBinding {
  @NonNull
  public final FixViewPager rootView;

  @NonNull
  public final FixViewPager vpPager;

  public FragmentGuideBinding(@NonNull FixViewPager rootView, @NonNull FixViewPager vpPager) {
    this.rootView = rootView;
    this.vpPager = vpPager;
  }

  @Override
  @NonNull
  public FixViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideBinding bind(@NonNull View rootView) {
    // findViewById also checks the view it is called on, so if the root itself carries vp_pager,
    // vpPager and rootView refer to the same object.
    FixViewPager vpPager = rootView.findViewById(R.id.vp_pager);
    if (vpPager == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("vpPager"));
    }

    // The cast requires the root to be a FixViewPager; any other type throws ClassCastException
    // even when vp_pager was found inside it.
    return new FragmentGuideBinding((FixViewPager) rootView, vpPager);
  }
}
