/*
 * Gives typed access to the views of the fragment_asset_flow layout: its LinearLayout root, a
 * ComnTitle and a RecyclerView. Both inflate overloads build the view tree and pass it to bind,
 * which resolves each child by id and throws on the first one it cannot find. Every field is final
 * and set once in the constructor.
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

public final class FragmentAssetFlowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ComnTitle ctTitle;

  @NonNull
  public final RecyclerView rvList;

  public FragmentAssetFlowBinding(@NonNull LinearLayout root, @NonNull ComnTitle ctTitle,
      @NonNull RecyclerView rvList) {
    this.root = root;
    this.ctTitle = ctTitle;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentAssetFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only lends layout parameters to the inflater here; attaching is done by addView
   * afterwards, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static FragmentAssetFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_asset_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssetFlowBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so that a missing view can be reported.
    int id;
    String missingId;
    // A break out of this labeled block skips the return and reaches the throw, naming the field
    // tried last: with ct_title found but rv_list absent, the message ends in rvList.
    missingId: {
      id = R.id.ct_title;
      missingId = "ctTitle";
      ComnTitle ctTitle = rootView.findViewById(id);
      if (ctTitle == null) {
        break missingId;
      }

      id = R.id.rv_list;
      missingId = "rvList";
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      return new FragmentAssetFlowBinding((LinearLayout) rootView, ctTitle, rvList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
