/*
 * Binds a LinearLayout root and its required MaterialButton, failing at once when the button is
 * absent.
 */
package com.brivirel.logomaker.androidApp.adobeLicence.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.adobeLicence.AdobeLicenceIdRes;
import com.google.android.material.button.MaterialButton;

public final class LicenceBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final MaterialButton button;

  public LicenceBinding(LinearLayout rootView, MaterialButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A missing button throws NullPointerException, with the resource name of the ID in the message.
   * The root must itself be a LinearLayout, or the cast below throws ClassCastException.
   */
  public static LicenceBinding bind(View rootView) {
    int id;
    id = AdobeLicenceIdRes.buttonId;
    MaterialButton button = ViewBindings.findChildViewById(rootView, id);
    if (button == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }

    return new LicenceBinding((LinearLayout) rootView, button);
  }
}
