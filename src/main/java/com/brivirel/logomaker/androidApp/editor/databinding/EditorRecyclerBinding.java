/*
 * Binds a FrameLayout holding a RecyclerView and a header ImageView. bind looks up the recycler
 * first and the header second, throws a NullPointerException naming whichever is missing first,
 * then casts the root.
 */
package com.brivirel.logomaker.androidApp.editor.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.editor.EditorViewIds;

public final class EditorRecyclerBinding implements ViewBinding {
        private final FrameLayout rootView;
        public final RecyclerView recyclerView;
        public final ImageView headerImage;

        /**
         * Stores the references without null checks; bind is what guarantees they exist.
         */
        public EditorRecyclerBinding(FrameLayout rootView, RecyclerView recyclerView, ImageView headerImage) {
            this.rootView = rootView;
            this.recyclerView = recyclerView;
            this.headerImage = headerImage;
        }

        @NonNull @Override
        public FrameLayout getRoot() { return rootView; }

        @NonNull
        public static EditorRecyclerBinding bind(@NonNull View rootView) {
            // findChildViewById searches only the root's descendants, so neither id can match the
            // root itself.
            int id = EditorViewIds.recyclerView;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null)
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

            id = EditorViewIds.headerImage;
            ImageView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null)
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

            // A root that is not a FrameLayout fails here with ClassCastException, after both
            // lookups passed.
            return new EditorRecyclerBinding((FrameLayout) rootView, recycler, header);
        }
    }
