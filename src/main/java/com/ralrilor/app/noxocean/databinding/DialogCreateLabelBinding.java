/*
 * Binds the label creation dialog: icon preview, title bar, name field, bottom container and two
 * included layouts. The inflate overloads build the tree from the layout and pass its root to
 * bind. bind looks up each id in field order and wraps each include in its own
 * IncludeEditLabelBinding. It either returns a fully filled binding or throws a
 * NullPointerException naming the first field whose view is missing.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.views.CircleImageView;
import com.ralrilor.app.noxocean.ui.views.ComnTitle;

/**
 * Binding for dialog_create_label. includeColor and includeIcon both include include_edit_label.
 */
public final class DialogCreateLabelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CircleImageView civIcon;

  @NonNull
  public final ComnTitle ctvTitle;

  @NonNull
  public final EditText etName;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final IncludeEditLabelBinding includeColor;

  @NonNull
  public final IncludeEditLabelBinding includeIcon;

  public DialogCreateLabelBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView civIcon,
      @NonNull ComnTitle ctvTitle, @NonNull EditText etName, @NonNull FrameLayout flBottom,
      @NonNull IncludeEditLabelBinding includeColor, @NonNull IncludeEditLabelBinding includeIcon) {
    this.rootView = rootView;
    this.civIcon = civIcon;
    this.ctvTitle = ctvTitle;
    this.etName = etName;
    this.flBottom = flBottom;
    this.includeColor = includeColor;
    this.includeIcon = includeIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation, so bind gets the dialog's LinearLayout root;
    // attachment to parent, when asked for, follows.
    View root = inflater.inflate(R.layout.dialog_create_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateLabelBinding bind(@NonNull View rootView) {
    String missingId;
    // Each missingId is set before its lookup, so a break out of this block leaves the name of the
    // lookup that failed.
    missingId: {
      missingId = "civIcon";
      CircleImageView civIcon = rootView.findViewById(R.id.civ_icon);
      if (civIcon == null) {
        break missingId;
      }

      missingId = "ctvTitle";
      ComnTitle ctvTitle = rootView.findViewById(R.id.ctv_title);
      if (ctvTitle == null) {
        break missingId;
      }

      missingId = "etName";
      EditText etName = rootView.findViewById(R.id.et_name);
      if (etName == null) {
        break missingId;
      }

      missingId = "flBottom";
      FrameLayout flBottom = rootView.findViewById(R.id.fl_bottom);
      if (flBottom == null) {
        break missingId;
      }

      missingId = "includeColor";
      // The include is found by the id given on the include tag, which stands for the included
      // layout's root view.
      View includeColor = rootView.findViewById(R.id.include_color);
      if (includeColor == null) {
        break missingId;
      }
      // Wrapping the include gives access to the views inside it through a separate binding.
      IncludeEditLabelBinding binding_includeColor = IncludeEditLabelBinding.bind(includeColor);

      missingId = "includeIcon";
      View includeIcon = rootView.findViewById(R.id.include_icon);
      if (includeIcon == null) {
        break missingId;
      }
      // Both includes use the same layout, so each gets its own binding instance; sharing one
      // would point both fields at the same views.
      IncludeEditLabelBinding binding_includeIcon = IncludeEditLabelBinding.bind(includeIcon);

      // The cast requires rootView to be a LinearLayout, the root type of dialog_create_label.
      return new DialogCreateLabelBinding((LinearLayout) rootView, civIcon, ctvTitle, etName,
          flBottom, binding_includeColor, binding_includeIcon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
