/*
 * Binds a LinearLayout root that holds an icon ImageView and an EditText. bind requires both
 * children, then passes the root itself as both the first and the fourth constructor argument.
 * Only the root is stored, in a public field.
 */
package com.brivirel.logomaker.androidApp.base.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.base.BaseIds;

public final class ImageTextBinding implements ViewBinding {
  public final LinearLayout rootView;

  public ImageTextBinding(LinearLayout rootView, ImageView icon,
      EditText textView, LinearLayout textView2) {
    this.rootView = rootView;
  }

  @Override public LinearLayout getRoot() {
    return rootView;
  }

  public static ImageTextBinding bind(View rootView) {
    int id;
    id = BaseIds.icon;
    ImageView icon = ViewBindings.findChildViewById(rootView, id);
    if (icon == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }

    id = BaseIds.editText;
    // Despite its name, textView2 holds the EditText found under BaseIds.editText, and it fills
    // the constructor's EditText slot.
    EditText textView2 = ViewBindings.findChildViewById(rootView, id);
    if (textView2 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }

    // This cast throws ClassCastException when the root is not a LinearLayout.
    LinearLayout textView = (LinearLayout) rootView;

    return new ImageTextBinding(textView, icon, textView2, textView);
  }
}
