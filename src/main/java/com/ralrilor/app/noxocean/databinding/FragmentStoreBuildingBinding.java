/*
 * Binds the fragment_store_building layout: a LinearLayout root with a MagicIndicator and a
 * FixViewPager. These are the same two child IDs that FragmentStoreBinding looks up, but under a
 * different root type. inflate builds the tree and passes it to bind, which either finds both
 * children or throws.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.views.FixViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentStoreBuildingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MagicIndicator tab;

  @NonNull
  public final FixViewPager vpPager;

  public FragmentStoreBuildingBinding(@NonNull LinearLayout rootView, @NonNull MagicIndicator tab,
      @NonNull FixViewPager vpPager) {
    this.rootView = rootView;
    this.tab = tab;
    this.vpPager = vpPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreBuildingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreBuildingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters; a true attachToParent adds the root afterwards
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_store_building, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreBuildingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its field name set.
    int id;
    String missingId;
    missingId: {
      // tab is looked up before vp_pager, so it is the one named when both are absent.
      id = R.id.tab;
      missingId = "tab";
      MagicIndicator tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.vp_pager;
      missingId = "vpPager";
      FixViewPager vpPager = rootView.findViewById(id);
      if (vpPager == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root, so this binding cannot wrap a tree whose top element
      // is a ConstraintLayout, such as the one FragmentStoreBinding casts its root to.
      return new FragmentStoreBuildingBinding((LinearLayout) rootView, tab, vpPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
