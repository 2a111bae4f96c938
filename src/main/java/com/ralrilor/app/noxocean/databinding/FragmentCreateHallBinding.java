/*
 * Maps the fragment_create_hall layout to typed fields: a ComnTitle, two EditTexts, two
 * RadioButtons with a RadioGroup, and an included layout wrapped in ItemFeedbackImageBinding.
 * inflate produces the tree, and bind resolves seven ids in order, throwing with the name of the
 * first that is missing. The included layout is bound in the middle of that sequence, before the
 * radio views are checked.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.views.ComnTitle;

public final class FragmentCreateHallBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ComnTitle ctTitle;

  @NonNull
  public final EditText etHallName;

  @NonNull
  public final EditText etSize;

  /**
   * A nested binding over the view found under include_image, not the view itself.
   */
  @NonNull
  public final ItemFeedbackImageBinding includeImage;

  /**
   * rbPriv, rbPub and rgGroup are each found independently by id; bind does not check that the
   * buttons sit inside the group.
   */
  @NonNull
  public final RadioButton rbPriv;

  @NonNull
  public final RadioButton rbPub;

  @NonNull
  public final RadioGroup rgGroup;

  public FragmentCreateHallBinding(@NonNull LinearLayout root, @NonNull ComnTitle ctTitle,
      @NonNull EditText etHallName, @NonNull EditText etSize,
      @NonNull ItemFeedbackImageBinding includeImage, @NonNull RadioButton rbPriv,
      @NonNull RadioButton rbPub, @NonNull RadioGroup rgGroup) {
    this.root = root;
    this.ctTitle = ctTitle;
    this.etHallName = etHallName;
    this.etSize = etSize;
    this.includeImage = includeImage;
    this.rbPriv = rbPriv;
    this.rbPub = rbPub;
    this.rgGroup = rgGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentCreateHallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateHallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is attached separately by addView when
    // asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_create_hall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateHallBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so that a missing view can be reported.
    int id;
    String missingId;
    // Lookups stop at the first null: if et_size were absent, the later ids would never be tried
    // and the message would end with etSize.
    missingId: {
      id = R.id.ct_title;
      missingId = "ctTitle";
      ComnTitle ctTitle = rootView.findViewById(id);
      if (ctTitle == null) {
        break missingId;
      }

      id = R.id.et_hall_name;
      missingId = "etHallName";
      EditText etHallName = rootView.findViewById(id);
      if (etHallName == null) {
        break missingId;
      }

      id = R.id.et_size;
      missingId = "etSize";
      EditText etSize = rootView.findViewById(id);
      if (etSize == null) {
        break missingId;
      }

      id = R.id.include_image;
      missingId = "includeImage";
      // Only the include's root is fetched here, as a plain View; ItemFeedbackImageBinding.bind
      // handles what lies inside it.
      View includeImage = rootView.findViewById(id);
      if (includeImage == null) {
        break missingId;
      }
      ItemFeedbackImageBinding binder = ItemFeedbackImageBinding.bind(includeImage);

      id = R.id.rb_priv;
      missingId = "rbPriv";
      RadioButton rbPriv = rootView.findViewById(id);
      if (rbPriv == null) {
        break missingId;
      }

      id = R.id.rb_pub;
      missingId = "rbPub";
      RadioButton rbPub = rootView.findViewById(id);
      if (rbPub == null) {
        break missingId;
      }

      id = R.id.rg_group;
      missingId = "rgGroup";
      RadioGroup rgGroup = rootView.findViewById(id);
      if (rgGroup == null) {
        break missingId;
      }

      // The cast makes a LinearLayout root a precondition of bind.
      return new FragmentCreateHallBinding((LinearLayout) rootView, ctTitle, etHallName, etSize,
          binder, rbPriv, rbPub, rgGroup);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
