/*
 * Gives the protocol screen typed access to its title bar and web view. inflate creates the tree
 * from the layout and passes its root to bind. bind finds both views by id in field order and
 * throws a NullPointerException naming the first one absent, so a returned binding has both fields
 * set.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.views.ComnTitle;
import com.ralrilor.app.noxocean.ui.views.LollipopFixedWebView;

/**
 * Binding for activity_protocol: a title bar above the web view, in a vertical LinearLayout.
 */
public final class ActivityProtocolBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ComnTitle ctTitle;

  @NonNull
  public final LollipopFixedWebView webview;

  public ActivityProtocolBinding(@NonNull LinearLayout rootView, @NonNull ComnTitle ctTitle,
      @NonNull LollipopFixedWebView webview) {
    this.rootView = rootView;
    this.ctTitle = ctTitle;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation, so the view handed to bind is the LinearLayout
    // root; attachment, when requested, happens afterwards.
    View root = inflater.inflate(R.layout.activity_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of activity_protocol; the cast at the end fails for a view of any
   * other type.
   */
  @NonNull
  public static ActivityProtocolBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "ctTitle";
      ComnTitle ctTitle = rootView.findViewById(R.id.ct_title);
      if (ctTitle == null) {
        break missingId;
      }

      missingId = "webview";
      LollipopFixedWebView webview = rootView.findViewById(R.id.webview);
      if (webview == null) {
        break missingId;
      }

      return new ActivityProtocolBinding((LinearLayout) rootView, ctTitle, webview);
    }
    // Reached only through a break, so missingId holds "ctTitle" or "webview", whichever lookup
    // failed first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
