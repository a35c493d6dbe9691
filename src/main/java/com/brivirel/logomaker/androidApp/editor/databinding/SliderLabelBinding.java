/*
 * Binds a ConstraintLayout root holding a Material Slider and a TextView, exposing the root twice:
 * through getRoot and as rootLayout.
 */
package com.brivirel.logomaker.androidApp.editor.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.editor.EditorViewIds;
import com.google.android.material.slider.Slider;

public final class SliderLabelBinding implements ViewBinding {

  /**
   * Same object that getRoot returns, because bind passes the cast root for both parameters.
   */
  public final ConstraintLayout rootLayout;

  public final Slider slider;

  public final TextView valueText;

  private final ConstraintLayout rootView;

  public SliderLabelBinding(ConstraintLayout rootView, ConstraintLayout rootLayout, Slider slider,
      TextView valueText) {
    this.rootView = rootView;

    this.rootLayout = rootLayout;
    this.slider = slider;
    this.valueText = valueText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SliderLabelBinding bind(View rootView) {

    // The cast comes before any lookup, so a root of another type throws ClassCastException even
    // if both children exist.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;

    int id = EditorViewIds.valueSlider;
    Slider slider = (Slider) ViewBindings.findChildViewById(rootView, id);
    if (slider != null) {
      id = EditorViewIds.valueText;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText != null) {

        return new SliderLabelBinding(rootLayout, rootLayout, slider, valueText);
      }
    }
    // Names valueSlider if the slider is missing, or valueText if only the text view is missing.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
