package com.brivirel.logomaker.androidApp.editor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.editor.EditorViewIds;
import com.brivirel.logomaker.androidApp.editor.tools.effects.SliderOptionView;

/**
 * Binds four slider options, a title and an included spacer section inside a LinearLayout.
 */
public final class SliderOptionsBinding implements ViewBinding {

  public final SliderOptionView primaryOption;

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
   * Lookups run primaryOption, section, title, then options two to four; the first absent view
   * stops the chain.
   */
  public static SliderOptionsBinding bind(View rootView) {

    int id = EditorViewIds.primaryOption;
    SliderOptionView primaryOption = (SliderOptionView) ViewBindings.findChildViewById(rootView, id);
    if (primaryOption != null) {
      id = EditorViewIds.section;
      View sectionBindingView = ViewBindings.findChildViewById(rootView, id);
      if (sectionBindingView != null) {
        // The spacer's own bind may throw for its children before optionsTitle is checked.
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

                // The root cast is last, so a non-LinearLayout root fails only after every child
                // is found.
                return new SliderOptionsBinding((LinearLayout) rootView, primaryOption, sectionBinding, titleText, secondOption, thirdOption, fourthOption);
              }
            }
          }
        }
      }
    }
    // The message names the missing view's resource.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
