/*
 * Binds option panels made of SliderOptionView rows under a LinearLayout root. The outer class
 * covers a layout with four option rows, a title and an included section bound through
 * EditorSpacerBinding. The nested WithToolbar class covers a second layout with an included
 * toolbar, an inner container, a title and five named sliders. Both bind methods search their ids
 * in a fixed order and bind any included layout as soon as it is found. Both throw a
 * NullPointerException naming the first id that is missing.
 */
package com.brivirel.logomaker.androidApp.editor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.editor.EditorViewIds;
import com.brivirel.logomaker.androidApp.editor.tools.effects.SliderOptionView;

public final class SliderOptionsBinding implements ViewBinding {

  public final SliderOptionView primaryOption;

  /**
   * Nested binding over the included section layout; the views inside it are reached through this
   * object.
   */
  public final EditorSpacerBinding sectionBinding;

  public final TextView titleText;

  public final SliderOptionView secondOption;

  public final SliderOptionView thirdOption;

  public final SliderOptionView fourthOption;

  private final LinearLayout rootView;

  public SliderOptionsBinding(LinearLayout rootView, SliderOptionView primaryOption,
      EditorSpacerBinding sectionBinding, TextView titleText, SliderOptionView secondOption,
      SliderOptionView thirdOption, SliderOptionView fourthOption) {
    this.rootView = rootView;

    this.primaryOption = primaryOption;
    this.sectionBinding = sectionBinding;
    this.titleText = titleText;
    this.secondOption = secondOption;
    this.thirdOption = thirdOption;
    this.fourthOption = fourthOption;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookup order is primaryOption, section, optionsTitle, secondOption, thirdOption, fourthOption.
   * id tracks the current lookup so that, for example, a missing thirdOption yields a message
   * naming EditorViewIds.thirdOption.
   */
  public static SliderOptionsBinding bind(View rootView) {

    int id = EditorViewIds.primaryOption;
    SliderOptionView primaryOption = (SliderOptionView) ViewBindings.findChildViewById(rootView, id);
    if (primaryOption != null) {
      id = EditorViewIds.section;
      View sectionBindingView = ViewBindings.findChildViewById(rootView, id);
      if (sectionBindingView != null) {
        // The section is bound as soon as it is found, so a missing view inside it throws from
        // EditorSpacerBinding.bind before the remaining options here are searched.
        EditorSpacerBinding sectionBinding = EditorSpacerBinding.bind(sectionBindingView);
        id = EditorViewIds.optionsTitle;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
          id = EditorViewIds.secondOption;
          SliderOptionView secondOption = (SliderOptionView) ViewBindings.findChildViewById(rootView, id);
          if (secondOption != null) {
            id = EditorViewIds.thirdOption;
            SliderOptionView thirdOption = (SliderOptionView) ViewBindings.findChildViewById(rootView, id);
            if (thirdOption != null) {
              id = EditorViewIds.fourthOption;
              SliderOptionView fourthOption = (SliderOptionView) ViewBindings.findChildViewById(rootView, id);
              if (fourthOption != null) {

                // Reached only after all six lookups succeed; the root must be a LinearLayout or
                // the cast throws ClassCastException.
                return new SliderOptionsBinding((LinearLayout) rootView, primaryOption, sectionBinding, titleText, secondOption, thirdOption, fourthOption);
              }
            }
          }
        }
      }
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Binding for a variant panel with an included toolbar and five named sliders. It is independent
   * of the outer class and shares only the id constants and EditorSpacerBinding with it.
   */
  public static final class WithToolbar implements ViewBinding {
      public final LinearLayout container;
      public final SliderOptionView opacitySlider;
      public final SliderOptionView rotationSlider;
      public final SliderOptionView shadowSlider;
      public final SliderOptionView spacingSlider;
      public final SliderOptionView strokeSlider;
      private final LinearLayout rootView;
      /**
       * Wraps the included toolbar layout found under EditorViewIds.toolbar.
       */
      public final EditorSpacerBinding toolbarBinding;

      /**
       * Parameters follow the order in which bind finds the views, not the order in which the
       * fields are declared.
       */
      public WithToolbar(LinearLayout rootView, EditorSpacerBinding toolbarBinding, LinearLayout container, SliderOptionView shadowSlider, SliderOptionView strokeSlider, android.widget.TextView titleView, SliderOptionView opacitySlider, SliderOptionView spacingSlider, SliderOptionView rotationSlider) {
          this.rootView = rootView;
          this.toolbarBinding = toolbarBinding;
          this.container = container;
          this.shadowSlider = shadowSlider;
          this.strokeSlider = strokeSlider;
          this.opacitySlider = opacitySlider;
          this.spacingSlider = spacingSlider;
          this.rotationSlider = rotationSlider;
      }

      public LinearLayout getRoot() { return rootView; }

      /**
       * Looks up toolbar, container, shadowSlider, strokeSlider, title, opacitySlider,
       * spacingSlider and rotationSlider in that order. The toolbar is bound immediately, so
       * errors inside it are thrown before the rest are searched.
       */
      public static WithToolbar bind(View rootView) {
          int id = EditorViewIds.toolbar;
          View toolbar = ViewBindings.findChildViewById(rootView, id);
          if (toolbar != null) {
              EditorSpacerBinding toolbarBinding = EditorSpacerBinding.bind(toolbar);
              id = EditorViewIds.container;
              LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
              if (container != null) {
                  id = EditorViewIds.shadowSlider;
                  SliderOptionView shadowSlider = (SliderOptionView) ViewBindings.findChildViewById(rootView, id);
                  if (shadowSlider != null) {
                      id = EditorViewIds.strokeSlider;
                      SliderOptionView strokeSlider = (SliderOptionView) ViewBindings.findChildViewById(rootView, id);
                      if (strokeSlider != null) {
                          id = EditorViewIds.title;
                          android.widget.TextView titleView = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
                          if (titleView != null) {
                              id = EditorViewIds.opacitySlider;
                              SliderOptionView opacitySlider = (SliderOptionView) ViewBindings.findChildViewById(rootView, id);
                              if (opacitySlider != null) {
                                  id = EditorViewIds.spacingSlider;
                                  SliderOptionView spacingSlider = (SliderOptionView) ViewBindings.findChildViewById(rootView, id);
                                  if (spacingSlider != null) {
                                      id = EditorViewIds.rotationSlider;
                                      SliderOptionView rotationSlider = (SliderOptionView) ViewBindings.findChildViewById(rootView, id);
                                      if (rotationSlider != null) {
                                          // The root must be a LinearLayout; the cast runs only
                                          // after all eight lookups succeed.
                                          return new WithToolbar((LinearLayout) rootView, toolbarBinding, container, shadowSlider, strokeSlider, titleView, opacitySlider, spacingSlider, rotationSlider);
                                      }
                                  }
                              }
                          }
                      }
                  }
              }
          }
          // Same failure rule as the outer bind: id holds the first missing view. For example, it
          // is EditorViewIds.spacingSlider when the toolbar, container, shadow, stroke, title and
          // opacity views all exist.
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
  }
}
