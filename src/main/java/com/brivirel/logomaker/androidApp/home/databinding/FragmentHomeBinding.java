/*
 * Binds the home screen's drawer root and its required children in one pass. bind looks the
 * children up in a fixed order, wraps the included drawer content in its own DrawerContentBinding,
 * and casts the root to DrawerLayout, so the view given to bind must be that type. All fields are
 * final and set only through the private constructor, so a built binding always holds every view.
 */
package com.brivirel.logomaker.androidApp.home.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logo.maker.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binding of the home screen (layout fragment_home), whose root is the drawer.
 */
public final class FragmentHomeBinding implements ViewBinding {
  private final DrawerLayout rootView;

  public final View navigationView;

  public final DrawerContentBinding drawerContent;

  public final LinearLayout contentLinearLayout;

  public final BottomNavigationView bottomNavigationView;

  public final ProgressBar progress;

  private FragmentHomeBinding(DrawerLayout rootView, View navigationView,
      DrawerContentBinding drawerContent, LinearLayout contentLinearLayout,
      BottomNavigationView bottomNavigationView, ProgressBar progress) {
    this.rootView = rootView;
    this.navigationView = navigationView;
    this.drawerContent = drawerContent;
    this.contentLinearLayout = contentLinearLayout;
    this.bottomNavigationView = bottomNavigationView;
    this.progress = progress;
  }

  @Override public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * id is reassigned before each lookup, so when the nested checks fall through it still holds the
   * first id that was not found. For example, a missing progress bar reports progress even though
   * the four earlier views were found.
   */
  public static FragmentHomeBinding bind(View rootView) {
    int id = R.id.navigationView;
    View navigationView = ViewBindings.findChildViewById(rootView, id);
    if (navigationView != null) {
      id = R.id.drawerContent;
      View drawerContent = ViewBindings.findChildViewById(rootView, id);
      if (drawerContent != null) {
        id = R.id.contentLinearLayout;
        LinearLayout contentLinearLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLinearLayout != null) {
          id = R.id.bottomNavigationView;
          BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
          if (bottomNavigationView != null) {
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress != null) {
              // DrawerContentBinding.bind runs only after all five lookups succeed. A missing
              // menuList inside the drawer content therefore throws from that nested bind, naming
              // menuList.
              return new FragmentHomeBinding((DrawerLayout) rootView, navigationView,
                  DrawerContentBinding.bind(drawerContent), contentLinearLayout,
                  bottomNavigationView, progress);
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
