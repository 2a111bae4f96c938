/*
 * Declares the view holder for the wrap_tab_recycleview layout: a LinearLayout root that holds a
 * RecyclerView list and a MagicIndicator tab strip. The inflate overloads build the layout and
 * pass its root to bind, which looks up both child views and creates the holder. Every field is
 * final and non-null once construction succeeds.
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

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class WrapTabRecycleviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final MagicIndicator tab;

  public WrapTabRecycleviewBinding(@NonNull LinearLayout root, @NonNull RecyclerView rvList,
      @NonNull MagicIndicator tab) {
    this.root = root;
    this.rvList = rvList;
    this.tab = tab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WrapTabRecycleviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WrapTabRecycleviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the layout params are resolved; attaching is done by hand
    // below, so the root is added at most once.
    View root = inflater.inflate(R.layout.wrap_tab_recycleview, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WrapTabRecycleviewBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup breaks out of this block on the first missing view, so the exception names only
    // the first ID that is absent.
    missing: {
      RecyclerView rvList = (RecyclerView) rootView.findViewById(R.id.rv_list);
      if (rvList == null) {
        missingId = "rvList";
        break missing;
      }

      MagicIndicator tab = (MagicIndicator) rootView.findViewById(R.id.tab);
      if (tab == null) {
        missingId = "tab";
        break missing;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new WrapTabRecycleviewBinding((LinearLayout) rootView, rvList, tab);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
