/*
 * Binds the wrap_recycleview layout, whose root is itself a RecyclerView, and exposes the list
 * found under rv_list. inflate builds the view and calls bind, which needs that one child and
 * throws otherwise. With a single required view there is no labeled block, and the error message
 * always ends with "rvList".
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;

public final class WrapRecycleviewBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvList;

  public WrapRecycleviewBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static WrapRecycleviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WrapRecycleviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params while the root stays detached, and it is added only on
    // request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.wrap_recycleview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WrapRecycleviewBinding bind(@NonNull View rootView) {
    // findViewById also matches the view it is called on, so if the root carries the rv_list ID,
    // rvList and rootView are the same RecyclerView.
    RecyclerView rvList = rootView.findViewById(R.id.rv_list);
    if (rvList == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("rvList"));
    }

    return new WrapRecycleviewBinding((RecyclerView) rootView, rvList);
  }
}
