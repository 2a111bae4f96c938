/*
 * Binds the fragment_about_us layout, a LinearLayout root holding a ComnTitle and five TextViews,
 * into one immutable object. Inflation runs through bind, which checks each child in order and
 * throws with the first missing field's name. Callers use the fields for direct access to the
 * title and text views.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.views.ComnTitle;

public final class FragmentAboutUsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ComnTitle ctTitle;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvFb;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final TextView tvVersion;

  /**
   * Stores the references without checking them; only bind confirms that each view exists.
   */
  public FragmentAboutUsBinding(@NonNull LinearLayout rootView, @NonNull ComnTitle ctTitle,
      @NonNull TextView tvEmail, @NonNull TextView tvFb, @NonNull TextView tvProtocol,
      @NonNull TextView tvQq, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ctTitle = ctTitle;
    this.tvEmail = tvEmail;
    this.tvFb = tvFb;
    this.tvProtocol = tvProtocol;
    this.tvQq = tvQq;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, and it requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A lookup returning null breaks out of the labeled block; a view of the wrong type instead
   * throws ClassCastException at assignment. Example: with tv_protocol missing, ctTitle, tvEmail
   * and tvFb resolve, then the exception names "tvProtocol".
   */
  @NonNull
  public static FragmentAboutUsBinding bind(@NonNull View rootView) {
    // On a missing view, missingId holds the name of its field.
    int id;
    String missingId;
    missingId: {
      id = R.id.ct_title;
      missingId = "ctTitle";
      ComnTitle ctTitle = rootView.findViewById(id);
      if (ctTitle == null) {
        break missingId;
      }

      id = R.id.tv_email;
      missingId = "tvEmail";
      TextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_fb;
      missingId = "tvFb";
      TextView tvFb = rootView.findViewById(id);
      if (tvFb == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      missingId = "tvProtocol";
      TextView tvProtocol = rootView.findViewById(id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_qq;
      missingId = "tvQq";
      TextView tvQq = rootView.findViewById(id);
      if (tvQq == null) {
        break missingId;
      }

      id = R.id.tv_version;
      missingId = "tvVersion";
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // Fails with ClassCastException unless the given view is a LinearLayout.
      return new FragmentAboutUsBinding((LinearLayout) rootView, ctTitle, tvEmail, tvFb,
          tvProtocol, tvQq, tvVersion);
    }
    // Reachable only by a break, which always comes after missingId is set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
