/*
 * Binds the vs_tab_title layout, whose root is a RadioGroup, to a RadioGroup field and two
 * RadioButton fields. The inflate overloads inflate the layout without attaching, add it to the
 * parent on request, and call bind, which looks up rg_group, tv_1 and tv_2 in that order.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;

public final class VsTabTitleBinding implements ViewBinding {
  @NonNull
  public final RadioGroup rootView;

  /**
   * Looked up by ID separately from rootView.
   */
  @NonNull
  public final RadioGroup rgGroup;

  @NonNull
  public final RadioButton tv1;

  @NonNull
  public final RadioButton tv2;

  public VsTabTitleBinding(@NonNull RadioGroup rootView, @NonNull RadioGroup rgGroup,
      @NonNull RadioButton tv1, @NonNull RadioButton tv2) {
    this.rootView = rootView;
    this.rgGroup = rgGroup;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static VsTabTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has no layout params to apply from the root's layout_*
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VsTabTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vs_tab_title, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VsTabTitleBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "rgGroup";
      // findViewById also checks the root view itself, so if the root RadioGroup carries
      // R.id.rg_group, rgGroup and rootView are the same object.
      RadioGroup rgGroup = rootView.findViewById(R.id.rg_group);
      if (rgGroup == null) {
        break missingId;
      }

      missingId = "tv1";
      // tv1 and tv2 come from R.id.tv_1 and R.id.tv_2, the XML IDs with underscores.
      RadioButton tv1 = rootView.findViewById(R.id.tv_1);
      if (tv1 == null) {
        break missingId;
      }

      missingId = "tv2";
      RadioButton tv2 = rootView.findViewById(R.id.tv_2);
      if (tv2 == null) {
        break missingId;
      }

      // The cast requires the root to be a RadioGroup, and it is reached only after all three
      // lookups succeed.
      return new VsTabTitleBinding((RadioGroup) rootView, rgGroup, tv1, tv2);
    }
    // The exception names the first field whose view was absent, in the order rgGroup, tv1, tv2.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
