package com.brivirel.logomaker.androidApp.editor.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.editor.EditorViewIds;
import com.google.android.material.slider.Slider;

/**
 * The root ConstraintLayout doubles as the container field.
 */
public final class TextSliderBinding implements ViewBinding {

  public final EditText textInput;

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

  /**
   * The root is cast after textInput is found. A wrong root type therefore throws
   * ClassCastException only when textInput exists.
   */
  public static TextSliderBinding bind(View rootView) {

    int id = EditorViewIds.textInput;
    EditText textInput = (EditText) ViewBindings.findChildViewById(rootView, id);
    if (textInput != null) {
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = EditorViewIds.textSlider;
      Slider slider = (Slider) ViewBindings.findChildViewById(rootView, id);
      if (slider != null) {

        // The same instance is passed as both root and container.
        return new TextSliderBinding(container, textInput, container, slider);
      }
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
