/*
 * Holds typed references to the views of a color-picker layout whose root is a ConstraintLayout,
 * so callers can reach the icon, label, hue slider, palette and shade view without repeated
 * lookups. The static bind method finds each child by id in a fixed order. It then either builds
 * the binding or throws, naming the first id it could not find. The constructor only stores what
 * bind passes in.
 */
package com.brivirel.logomaker.androidApp.editor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.editor.EditorViewIds;
import com.brivirel.logomaker.androidApp.editor.tools.customColor.HueSlider;
import com.brivirel.logomaker.androidApp.editor.tools.customColor.PaletteView;

public final class ColorPickerBinding implements ViewBinding {

  public final ImageView icon;

  public final TextView label;

  public final HueSlider hueSlider;

  public final PaletteView paletteView;

  public final View shadeView;

  private final ConstraintLayout rootView;

  public ColorPickerBinding(ConstraintLayout rootView, ImageView icon, TextView label,
      View separator, Guideline guideline, HueSlider hueSlider, PaletteView paletteView,
      View shadeView) {
    this.rootView = rootView;

    this.icon = icon;
    this.label = label;
    this.hueSlider = hueSlider;
    this.paletteView = paletteView;
    this.shadeView = shadeView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup reassigns id before searching, so when a lookup returns null the shared failure
   * path below reports that exact id. For example, if icon and label are found but separator is
   * missing, id still holds EditorViewIds.colorSeparator when control falls out of the nested ifs.
   */
  public static ColorPickerBinding bind(View rootView) {

    int id = EditorViewIds.colorIcon;
    ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (icon != null) {
      id = EditorViewIds.colorLabel;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label != null) {
        id = EditorViewIds.colorSeparator;
        View separator = ViewBindings.findChildViewById(rootView, id);
        if (separator != null) {
          id = EditorViewIds.colorGuideline;
          Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
          if (guideline != null) {
            id = EditorViewIds.hueSlider;
            HueSlider hueSlider = (HueSlider) ViewBindings.findChildViewById(rootView, id);
            if (hueSlider != null) {
              id = EditorViewIds.paletteView;
              PaletteView paletteView = (PaletteView) ViewBindings.findChildViewById(rootView, id);
              if (paletteView != null) {
                id = EditorViewIds.shadeView;
                View shadeView = ViewBindings.findChildViewById(rootView, id);
                if (shadeView != null) {
                  // The root is cast to ConstraintLayout only after all seven views are found; a
                  // root of another layout type throws ClassCastException here.
                  return new ColorPickerBinding((ConstraintLayout) rootView, icon, label, separator,
                      guideline, hueSlider, paletteView, shadeView);
                }
              }
            }
          }
        }
      }
    }
    // Reached only when some lookup returned null; the resource name turns the numeric id into a
    // readable name for the exception message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
