/*
 * Binds a ConstraintLayout of several AppCompatTextView labels plus an included layout. bind
 * resolves six ids in a fixed order, wraps the included view with IncludedLayoutBinding, and casts
 * the root partway through. It throws a NullPointerException naming the first id it cannot find,
 * and exposes the cast root both through getRoot and as textContainer.
 */
package com.brivirel.logomaker.androidApp.editor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.editor.EditorViewIds;

public final class EditorTextBinding implements ViewBinding {
        private final ConstraintLayout rootView;

        public final AppCompatTextView actionLabel;
        public final AppCompatTextView primaryLabel;
        public final AppCompatTextView secondaryLabel;
        public final AppCompatTextView tertiaryLabel;
        public final ConstraintLayout textContainer;
        public final AppCompatTextView valueLabel;

        /**
         * Arguments are positional: root, primary, secondary, included layout, tertiary,
         * container, value, action. Five of them are AppCompatTextViews, so a reordering mistake
         * compiles and only shows up as the wrong text in the wrong label.
         */
        public EditorTextBinding(
                ConstraintLayout rootView,
                AppCompatTextView primaryLabel,
                AppCompatTextView secondaryLabel,
                IncludedLayoutBinding includedLayout,
                AppCompatTextView tertiaryLabel,
                ConstraintLayout textContainer,
                AppCompatTextView valueLabel,
                AppCompatTextView actionLabel) {
            this.rootView = rootView;
            this.primaryLabel = primaryLabel;
            this.secondaryLabel = secondaryLabel;
            this.tertiaryLabel = tertiaryLabel;
            this.textContainer = textContainer;
            this.valueLabel = valueLabel;
            this.actionLabel = actionLabel;
        }

        /**
         * Lookup order is primary, secondary, included layout, tertiary, then the root cast, then
         * value and action. With both secondary and action missing, only the secondary label's
         * name is reported. A wrong root type throws ClassCastException before value or action are
         * looked up.
         */
        public static EditorTextBinding bind(@NonNull View rootView) {
            int id = EditorViewIds.primaryLabel;
            AppCompatTextView primaryLabel = ViewBindings.findChildViewById(rootView, id);
            if (primaryLabel == null)
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

            id = EditorViewIds.secondaryLabel;
            AppCompatTextView secondaryLabel = ViewBindings.findChildViewById(rootView, id);
            if (secondaryLabel == null)
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

            id = EditorViewIds.includedLayout;
            View includedView = ViewBindings.findChildViewById(rootView, id);
            if (includedView == null)
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            // The null check above already guarantees a view here, so the requireNonNull inside
            // IncludedLayoutBinding.bind never fires on this path.
            IncludedLayoutBinding includedLayout = IncludedLayoutBinding.bind(includedView);

            id = EditorViewIds.tertiaryLabel;
            AppCompatTextView tertiaryLabel = ViewBindings.findChildViewById(rootView, id);
            if (tertiaryLabel == null)
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

            ConstraintLayout container = (ConstraintLayout) rootView;

            id = EditorViewIds.valueLabel;
            AppCompatTextView valueLabel = ViewBindings.findChildViewById(rootView, id);
            if (valueLabel == null)
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

            id = EditorViewIds.actionLabel;
            AppCompatTextView actionLabel = ViewBindings.findChildViewById(rootView, id);
            if (actionLabel == null)
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

            // container fills both the root and the textContainer slots, so the two always refer
            // to one object.
            return new EditorTextBinding(container, primaryLabel, secondaryLabel, includedLayout, tertiaryLabel, container, valueLabel, actionLabel);
        }

        @NonNull
        @Override
        public ConstraintLayout getRoot() {
            return rootView;
        }
    }
