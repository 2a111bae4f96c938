/*
 * Binds the fragment_vip layout: a LinearLayout root with one ComnTitle, one RecyclerView and five
 * TextViews held in final fields. Both inflate overloads build the root view and pass it to bind.
 * bind looks up the seven children in field order and throws on the first id it cannot find,
 * naming the matching field. Nothing else is done to the views here.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.views.ComnTitle;

public final class FragmentVipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ComnTitle ctTitle;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvPriv;

  @NonNull
  public final TextView tvService1;

  @NonNull
  public final TextView tvUser;

  /**
   * Stores the references as given; the constructor itself performs no lookups or null checks.
   */
  public FragmentVipBinding(@NonNull LinearLayout rootView, @NonNull ComnTitle ctTitle,
      @NonNull RecyclerView rvList, @NonNull TextView tvContinue, @NonNull TextView tvHint,
      @NonNull TextView tvPriv, @NonNull TextView tvService1, @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.ctTitle = ctTitle;
    this.rvList = rvList;
    this.tvContinue = tvContinue;
    this.tvHint = tvHint;
    this.tvPriv = tvPriv;
    this.tvService1 = tvService1;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the result is the layout's own root; adding it to parent
    // happens below only when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the view being looked up, reported if it is absent.
    int id;
    String missingId;
    // Every lookup shares this block; a null result breaks to the single throw below instead of
    // continuing.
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

      id = R.id.tv_continue;
      missingId = "tvContinue";
      TextView tvContinue = rootView.findViewById(id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      missingId = "tvHint";
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_priv;
      missingId = "tvPriv";
      TextView tvPriv = rootView.findViewById(id);
      if (tvPriv == null) {
        break missingId;
      }

      // The id tv_service_1 has an underscore before the digit, while the field and the reported
      // name are tvService1.
      id = R.id.tv_service_1;
      missingId = "tvService1";
      TextView tvService1 = rootView.findViewById(id);
      if (tvService1 == null) {
        break missingId;
      }

      id = R.id.tv_user;
      missingId = "tvUser";
      TextView tvUser = rootView.findViewById(id);
      if (tvUser == null) {
        break missingId;
      }

      // All seven lookups succeeded; a root that is not a LinearLayout throws ClassCastException
      // at this cast.
      return new FragmentVipBinding((LinearLayout) rootView, ctTitle, rvList, tvContinue, tvHint,
          tvPriv, tvService1, tvUser);
    }
    // Example: if tv_priv is absent, the first four lookups pass and the message ends with
    // "tvPriv"; tv_service_1 and tv_user are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
