/*
 * Binds a LinearLayout containing a Material Slider and two TextViews. inflate builds the layout
 * and passes its root to bind. bind resolves the slider, value text and label text in that order,
 * throws a NullPointerException naming the first missing id, then casts the root.
 */
package com.brivirel.logomaker.androidApp.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.editor.EditorViewIds;
import com.brivirel.logomaker.androidApp.editor.LayoutRes;
import com.google.android.material.slider.Slider;

public final class EditorSliderBinding implements ViewBinding {
        private final LinearLayout rootView;
        public final Slider slider;
        public final TextView labelText;
        public final TextView valueText;

        /**
         * valueText comes before labelText in the parameters but after it among the fields; both
         * are TextViews, so swapping them compiles and silently crosses the bindings.
         */
        public EditorSliderBinding(
                @NonNull LinearLayout rootView,
                @NonNull Slider slider,
                @NonNull TextView valueText,
                @NonNull TextView labelText
        ) {
            this.rootView = rootView;
            this.slider = slider;
            this.labelText = labelText;
            this.valueText = valueText;
        }

        /**
         * With attachToParent true, parent must be non-null, since addView is called on it
         * directly; a null parent is only usable with false.
         */
        @NonNull
        public static EditorSliderBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
            // Passing false keeps the returned view the layout root rather than parent, so bind
            // receives what it expects; a non-null parent still supplies layout params.
            View root = inflater.inflate(LayoutRes.editorSlider, parent, false);
            if (attachToParent) {
                parent.addView(root);
            }
            return bind(root);
        }

        @NonNull
        public static EditorSliderBinding bind(@NonNull View rootView) {
            int id = EditorViewIds.slider;
            Slider slider = ViewBindings.findChildViewById(rootView, id);
            if (slider == null)
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

            id = EditorViewIds.valueText;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null)
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

            id = EditorViewIds.labelText;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null)
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

            // The cast to LinearLayout follows all three lookups, so it only fails once every
            // child was found.
            return new EditorSliderBinding((LinearLayout) rootView, slider, valueText, labelText);
        }

        @NonNull @Override
        public LinearLayout getRoot() {
            return rootView;
        }
    }
