/*
 * Binds two editor text-and-slider layouts. The outer class wraps a ConstraintLayout root holding
 * an EditText and a Material Slider, and also exposes the root as container. The nested
 * WithToolbar class wraps a LinearLayout with an included toolbar, a title TextView and a
 * SliderOptionView. Each bind searches its ids in order and throws naming the first missing one.
 */
package com.brivirel.logomaker.androidApp.editor.databinding;

import android.view.View;
import com.brivirel.logomaker.androidApp.editor.tools.effects.SliderOptionView;
import android.widget.TextView;
import android.widget.LinearLayout;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.editor.EditorViewIds;
import com.google.android.material.slider.Slider;

public final class TextSliderBinding implements ViewBinding {

  public final EditText textInput;

  /**
   * Same object that getRoot returns, because bind passes the cast root for both parameters.
   */
  public final ConstraintLayout container;

  public final Slider slider;

  private final ConstraintLayout rootView;

  public TextSliderBinding(ConstraintLayout rootView, EditText textInput,
      ConstraintLayout container, Slider slider) {
    this.rootView = rootView;

    this.textInput = textInput;
    this.container = container;
    this.slider = slider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TextSliderBinding bind(View rootView) {

    int id = EditorViewIds.textInput;
    EditText textInput = (EditText) ViewBindings.findChildViewById(rootView, id);
    if (textInput != null) {
      // The root is cast only after textInput is found, so a wrong root type throws
      // ClassCastException here, before the slider is searched.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = EditorViewIds.textSlider;
      Slider slider = (Slider) ViewBindings.findChildViewById(rootView, id);
      if (slider != null) {

        return new TextSliderBinding(container, textInput, container, slider);
      }
    }
    // Names textInput or textSlider, whichever lookup returned null.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Separate binding for a layout with an included toolbar. Its slider is a SliderOptionView found
   * under EditorViewIds.rotationSlider, the same id constant that SliderOptionsBinding.WithToolbar
   * uses.
   */
  public static final class WithToolbar implements ViewBinding {
      public final TextView label;
      public final SliderOptionView slider;
      private final LinearLayout rootView;
      public final EditorSpacerBinding toolbarBinding;

      public WithToolbar(LinearLayout rootView, EditorSpacerBinding toolbarBinding, TextView label, SliderOptionView slider) {
          this.rootView = rootView;
          this.toolbarBinding = toolbarBinding;
          this.label = label;
          this.slider = slider;
      }

      public LinearLayout getRoot() { return rootView; }

      /**
       * Binds the toolbar as soon as it is found, so errors inside that included layout come
       * first; title and rotationSlider are then searched in that order.
       */
      public static WithToolbar bind(View rootView) {
          int id = EditorViewIds.toolbar;
          View toolbar = ViewBindings.findChildViewById(rootView, id);
          if (toolbar != null) {
              EditorSpacerBinding toolbarBinding = EditorSpacerBinding.bind(toolbar);
              id = EditorViewIds.title;
              TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
              if (label != null) {
                  id = EditorViewIds.rotationSlider;
                  SliderOptionView slider = (SliderOptionView) ViewBindings.findChildViewById(rootView, id);
                  if (slider != null) {
                      return new WithToolbar((LinearLayout) rootView, toolbarBinding, label, slider);
                  }
              }
          }
          // id names the first missing view, for example EditorViewIds.title when the toolbar
          // exists but the label does not.
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
  }
}
