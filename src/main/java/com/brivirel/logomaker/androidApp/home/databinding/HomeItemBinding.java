/*
 * Holds a category row's icon, title and subtitle views. bind finds them once, so an adapter can
 * fill a recycled row through these fields without searching the hierarchy again.
 */
package com.brivirel.logomaker.androidApp.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logo.maker.R;

/**
 * Binding of a drawer category row (layout home_item).
 */
public final class HomeItemBinding implements ViewBinding {
  private final View rootView;

  public final ImageView iconView;

  public final TextView titleView;

  public final TextView subtitleView;

  private HomeItemBinding(View rootView, ImageView iconView, TextView titleView,
      TextView subtitleView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override public View getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order icon, title, subtitle, and id tracks the one being searched, so the
   * exception below names the first missing view. The root is stored as a plain View, so any root
   * type is accepted.
   */
  public static HomeItemBinding bind(View rootView) {
    int id = R.id.iconView;
    ImageView iconView = ViewBindings.findChildViewById(rootView, id);
    if (iconView != null) {
      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView != null) {
        id = R.id.subtitleView;
        TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
        if (subtitleView != null) {
          return new HomeItemBinding(rootView, iconView, titleView, subtitleView);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
