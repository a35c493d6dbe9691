package com.brivirel.logomaker.androidApp.editor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.editor.EditorViewIds;
import com.brivirel.logomaker.androidApp.editor.tools.effects.SliderOptionView;

/**
 * Binds a label and a single slider below a toolbar; all three are required.
 */
public final class TextSliderBinding2 implements ViewBinding {
    public final TextView label;
    public final SliderOptionView slider;
    private final LinearLayout rootView;
    public final EditorSpacerBinding toolbarBinding;

    public TextSliderBinding2(LinearLayout rootView, EditorSpacerBinding toolbarBinding, TextView label, SliderOptionView slider) {
        this.rootView = rootView;
        this.toolbarBinding = toolbarBinding;
        this.label = label;
        this.slider = slider;
    }

    public LinearLayout getRoot() { return rootView; }

    /**
     * Looks up the toolbar, then the title, then the slider; the first missing view ends binding
     * with an exception.
     */
    public static TextSliderBinding2 bind(View rootView) {
        int id = EditorViewIds.toolbar;
        View toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
            EditorSpacerBinding toolbarBinding = EditorSpacerBinding.bind(toolbar);
            id = EditorViewIds.title;
            TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (label != null) {
                // The slider is found under the rotationSlider id, so the layout must give it that
                // id.
                id = EditorViewIds.rotationSlider;
                SliderOptionView slider = (SliderOptionView) ViewBindings.findChildViewById(rootView, id);
                if (slider != null) {
                    // The cast requires the root view to be a LinearLayout.
                    return new TextSliderBinding2((LinearLayout) rootView, toolbarBinding, label, slider);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
