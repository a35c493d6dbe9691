/*
 * Wraps the drawer content view and its required category RecyclerView. bind looks the list up
 * once, so callers reach it through a field instead of searching the hierarchy again.
 */
package com.brivirel.logomaker.androidApp.home.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logo.maker.R;

/**
 * Binding of the drawer's content (layout drawer_content): the category list.
 */
public final class DrawerContentBinding implements ViewBinding {
  private final View rootView;

  public final RecyclerView menuList;

  private DrawerContentBinding(View rootView, RecyclerView menuList) {
    this.rootView = rootView;
    this.menuList = menuList;
  }

  @Override public View getRoot() {
    return rootView;
  }

  /**
   * If the menuList child is absent, this throws a NullPointerException that names the resource. A
   * layout without that id therefore fails at bind time rather than on first use.
   */
  public static DrawerContentBinding bind(View rootView) {
    RecyclerView menuList = ViewBindings.findChildViewById(rootView, R.id.menuList);
    if (menuList == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.menuList)));
    }
    return new DrawerContentBinding(rootView, menuList);
  }
}
