/*
 * Binds a ConstraintLayout root after checking that five child views exist: button, divider,
 * title, subtitle and upsell image. bind looks them up through BaseIds in that order and throws on
 * the first one it cannot find. Only the button and the title view are kept as fields; the other
 * three are checked and passed to the constructor but not stored.
 */
package com.brivirel.logomaker.androidApp.base.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.base.BaseIds;
import com.google.android.material.button.MaterialButton;

public final class BaseContentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton button;

  public final TextView titleView;

  /**
   * Only rootView, button and titleView are assigned here; the remaining arguments are not kept.
   */
  public BaseContentBinding(ConstraintLayout rootView, MaterialButton button,
      Space divider, TextView titleView, TextView subtitleView,
      ImageView upsellImageView) {
    this.rootView = rootView;
    this.button = button;
    this.titleView = titleView;
  }

  @Override public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The id local is reused for each lookup, so the thrown message names the exact ID that failed.
   * For example, a layout without the subtitle passes the button, divider and title checks and
   * then throws with the subtitle ID's resource name.
   */
  public static BaseContentBinding bind(View rootView) {
    int id;
    id = BaseIds.button;
    MaterialButton button = ViewBindings.findChildViewById(rootView, id);
    if (button == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }

    id = BaseIds.divider;
    Space divider = ViewBindings.findChildViewById(rootView, id);
    if (divider == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }

    id = BaseIds.title;
    TextView titleView = ViewBindings.findChildViewById(rootView, id);
    if (titleView == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }

    id = BaseIds.subtitle;
    TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
    if (subtitleView == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }

    id = BaseIds.upsellImage;
    ImageView upsellImageView = ViewBindings.findChildViewById(rootView, id);
    if (upsellImageView == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }

    // This cast throws ClassCastException if the root is not a ConstraintLayout.
    return new BaseContentBinding((ConstraintLayout) rootView, button, divider, titleView,
        subtitleView, upsellImageView);
  }
}
