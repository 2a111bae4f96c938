/*
 * Binds the dialog_select_play_music layout: a LinearLayout root with a ComnTitle, a RecyclerView
 * and a ViewStub. Inflation goes through the inflate overloads into bind, which looks up ct_title,
 * rv_list and vs_title in that order and throws on the first missing one.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.views.ComnTitle;

public final class DialogSelectPlayMusicBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ComnTitle ctTitle;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Holds the stub object itself; once a ViewStub is inflated it removes itself from the
   * hierarchy, so this field does not point at the inflated content.
   */
  @NonNull
  public final ViewStub vsTitle;

  public DialogSelectPlayMusicBinding(@NonNull LinearLayout rootView, @NonNull ComnTitle ctTitle,
      @NonNull RecyclerView rvList, @NonNull ViewStub vsTitle) {
    this.rootView = rootView;
    this.ctTitle = ctTitle;
    this.rvList = rvList;
    this.vsTitle = vsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectPlayMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectPlayMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_play_music, parent, false);
    // A true flag needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectPlayMusicBinding bind(@NonNull View rootView) {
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

      missingId = "vsTitle";
      // A stub that was already inflated has left the tree, so on such a hierarchy this lookup
      // fails and bind throws with "vsTitle".
      ViewStub vsTitle = rootView.findViewById(R.id.vs_title);
      if (vsTitle == null) {
        break missingId;
      }

      return new DialogSelectPlayMusicBinding((LinearLayout) rootView, ctTitle, rvList, vsTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
