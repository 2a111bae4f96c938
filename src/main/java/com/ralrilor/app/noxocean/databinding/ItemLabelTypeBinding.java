/*
 * Wraps the item_label_type layout, whose root is a single TextView with no child views to look
 * up, so the binding holds only that root.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;

public final class ItemLabelTypeBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public ItemLabelTypeBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLabelTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLabelTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params during inflation; attachToParent set to true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_label_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLabelTypeBinding bind(@NonNull View rootView) {
    // The only check here is for a null root, reported as "rootView"; any non-null view is
    // accepted as long as it is a TextView, otherwise the cast below throws a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemLabelTypeBinding((TextView) rootView);
  }
}
