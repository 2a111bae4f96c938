/*
 * Gives the main screen typed references to its views so callers need no id lookups of their own.
 * The inflate overloads build the view tree from the layout, optionally add it to a parent, and
 * pass the root to bind. bind finds each required id in turn and wraps the two included layouts in
 * their own bindings. It then either returns a binding with all four fields set or throws, naming
 * the first view it could not find.
 */
package com.ralrilor.app.noxocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.app.noxocean.R;

/**
 * Binding for activity_main. The DrawerLayout root carries the id drawer_layout, so drawerLayout
 * is the root itself; drawContent and drawer are the included fragment_home and drawer_layout.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final FragmentHomeBinding drawContent;

  @NonNull
  public final DrawerLayoutBinding drawer;

  @NonNull
  public final DrawerLayout drawerLayout;

  public ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull FragmentHomeBinding drawContent, @NonNull DrawerLayoutBinding drawer,
      @NonNull DrawerLayout drawerLayout) {
    this.rootView = rootView;
    this.drawContent = drawContent;
    this.drawer = drawer;
    this.drawerLayout = drawerLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view the layout root, which bind
    // needs and casts; when attaching is asked for, the root is added to the parent by hand below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    String missingId;
    // The labelled block lets each failed lookup break out to the single throw below, with
    // missingId already naming the field whose view was not found.
    missingId: {
      missingId = "drawContent";
      View drawContent = rootView.findViewById(R.id.draw_content);
      if (drawContent == null) {
        break missingId;
      }
      // The included view is handed to its own binding, so drawContent exposes the views inside
      // the included layout rather than its root alone.
      FragmentHomeBinding binding_drawContent = FragmentHomeBinding.bind(drawContent);

      missingId = "drawer";
      View drawer = rootView.findViewById(R.id.drawer);
      if (drawer == null) {
        break missingId;
      }
      DrawerLayoutBinding binding_drawer = DrawerLayoutBinding.bind(drawer);

      missingId = "drawerLayout";
      DrawerLayout drawerLayout = rootView.findViewById(R.id.drawer_layout);
      if (drawerLayout == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a DrawerLayout; any other root type fails
      // here with a ClassCastException.
      return new ActivityMainBinding((DrawerLayout) rootView, binding_drawContent, binding_drawer,
          drawerLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
