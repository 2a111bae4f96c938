/*
 * Binds the fragment_home layout: a FrameLayout root holding two ImageViews, three RadioButtons, a
 * RadioGroup, a ShellStyleView, a FixViewPager and a ViewStub. The inflate overloads delegate to
 * bind, which resolves the nine child ids in field order and throws NullPointerException naming
 * the first missing one. Because the ViewStub is looked up and typed like any other view, bind
 * expects the stub still in the tree; once a ViewStub inflates, it removes itself from its parent.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.views.FixViewPager;
import com.ralrilor.app.noxocean.ui.views.ShellStyleView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivAssistant;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final RadioButton rbComn;

  @NonNull
  public final RadioButton rbDeep;

  @NonNull
  public final RadioButton rbLimit;

  @NonNull
  public final RadioGroup rgGroup;

  @NonNull
  public final ShellStyleView ssvShell;

  @NonNull
  public final FixViewPager vpPager;

  /**
   * Holds the stub itself. Inflating it later swaps it out of the hierarchy, but this final field
   * keeps pointing to the stub rather than to the inflated content.
   */
  @NonNull
  public final ViewStub vsStub;

  public FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAssistant,
      @NonNull ImageView ivMenu, @NonNull RadioButton rbComn, @NonNull RadioButton rbDeep,
      @NonNull RadioButton rbLimit, @NonNull RadioGroup rgGroup, @NonNull ShellStyleView ssvShell,
      @NonNull FixViewPager vpPager, @NonNull ViewStub vsStub) {
    this.rootView = rootView;
    this.ivAssistant = ivAssistant;
    this.ivMenu = ivMenu;
    this.rbComn = rbComn;
    this.rbDeep = rbDeep;
    this.rbLimit = rbLimit;
    this.rgGroup = rgGroup;
    this.ssvShell = ssvShell;
    this.vpPager = vpPager;
    this.vsStub = vsStub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards keeps the binding's root as the inflated
    // FrameLayout, with layout params still built against the parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // For example, if rb_deep is absent, the lookups for ivAssistant, ivMenu and rbComn succeed
    // and missingId becomes "rbDeep". The break then skips the remaining lookups and construction,
    // and the message names rbDeep.
    String missingId;
    missingId: {
      missingId = "ivAssistant";
      ImageView ivAssistant = rootView.findViewById(R.id.iv_assistant);
      if (ivAssistant == null) {
        break missingId;
      }

      missingId = "ivMenu";
      ImageView ivMenu = rootView.findViewById(R.id.iv_menu);
      if (ivMenu == null) {
        break missingId;
      }

      missingId = "rbComn";
      RadioButton rbComn = rootView.findViewById(R.id.rb_comn);
      if (rbComn == null) {
        break missingId;
      }

      missingId = "rbDeep";
      RadioButton rbDeep = rootView.findViewById(R.id.rb_deep);
      if (rbDeep == null) {
        break missingId;
      }

      missingId = "rbLimit";
      RadioButton rbLimit = rootView.findViewById(R.id.rb_limit);
      if (rbLimit == null) {
        break missingId;
      }

      missingId = "rgGroup";
      RadioGroup rgGroup = rootView.findViewById(R.id.rg_group);
      if (rgGroup == null) {
        break missingId;
      }

      missingId = "ssvShell";
      ShellStyleView ssvShell = rootView.findViewById(R.id.ssv_shell);
      if (ssvShell == null) {
        break missingId;
      }

      missingId = "vpPager";
      FixViewPager vpPager = rootView.findViewById(R.id.vp_pager);
      if (vpPager == null) {
        break missingId;
      }

      missingId = "vsStub";
      ViewStub vsStub = rootView.findViewById(R.id.vs_stub);
      if (vsStub == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other type throws ClassCastException after every
      // lookup has already succeeded.
      return new FragmentHomeBinding((FrameLayout) rootView, ivAssistant, ivMenu, rbComn, rbDeep,
          rbLimit, rgGroup, ssvShell, vpPager, vsStub);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
