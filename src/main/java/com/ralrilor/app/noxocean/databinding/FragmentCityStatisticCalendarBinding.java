/*
 * Binds the fragment_city_statistic_calendar layout, rooted in a ConstraintLayout, to a ComnTitle,
 * a MagicIndicator and a FixViewPager. inflate creates the tree, and bind looks up the three
 * children in declaration order. The binding is built only when all three are present; otherwise a
 * NullPointerException names the first one missing. Every field is final, so an instance keeps the
 * references found in the tree bind was called with.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.views.ComnTitle;
import com.ralrilor.app.noxocean.ui.views.FixViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentCityStatisticCalendarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ComnTitle ctTitle;

  @NonNull
  public final MagicIndicator tab;

  @NonNull
  public final FixViewPager vpPager;

  public FragmentCityStatisticCalendarBinding(@NonNull ConstraintLayout root,
      @NonNull ComnTitle ctTitle, @NonNull MagicIndicator tab, @NonNull FixViewPager vpPager) {
    this.root = root;
    this.ctTitle = ctTitle;
    this.tab = tab;
    this.vpPager = vpPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentCityStatisticCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCityStatisticCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attaching with false lets the inflater take layout params from it;
    // addView then attaches the root only on request, and needs a non-null parent to do so.
    View root = inflater.inflate(R.layout.fragment_city_statistic_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCityStatisticCalendarBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so that a missing view can be reported.
    int id;
    String missingId;
    // findViewById searches rootView and its descendants, and a null at any step exits this block
    // to the throw below. If ct_title and tab resolve but vp_pager does not, the message is
    // "Missing required view with ID: vpPager".
    missingId: {
      id = R.id.ct_title;
      missingId = "ctTitle";
      ComnTitle ctTitle = rootView.findViewById(id);
      if (ctTitle == null) {
        break missingId;
      }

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

      // Requires the layout's root to be a ConstraintLayout, else the cast throws
      // ClassCastException.
      return new FragmentCityStatisticCalendarBinding((ConstraintLayout) rootView, ctTitle, tab,
          vpPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
