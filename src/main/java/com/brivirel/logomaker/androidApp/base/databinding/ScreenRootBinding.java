/*
 * Wraps any View as a binding root without looking up children. bind only rejects null, throwing
 * NullPointerException with the message rootView.
 */
package com.brivirel.logomaker.androidApp.base.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class ScreenRootBinding implements ViewBinding {
  private final View rootView;

  public ScreenRootBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override public View getRoot() {
    return rootView;
  }

  public static ScreenRootBinding bind(View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    return new ScreenRootBinding(rootView);
  }
}
