/*
 * Holds a single View as the binding root. bind checks only for null, so any view type is
 * accepted, with or without children.
 */
package com.brivirel.logomaker.androidApp.base.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class SimpleRootBinding implements ViewBinding {
  private final View rootView;

  public SimpleRootBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override public View getRoot() {
    return rootView;
  }

  public static SimpleRootBinding bind(View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    return new SimpleRootBinding(rootView);
  }
}
