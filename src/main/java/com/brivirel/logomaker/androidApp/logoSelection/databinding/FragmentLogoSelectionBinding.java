/*
 * Binds the logo selection screen through the id constants in LogoSelectionViewIds rather than
 * through R directly. bind resolves the skip text, the subtitle, the container, the title and the
 * template list in that order and throws at the first one absent. Only then does it build the
 * binding on a ConstraintLayout root. The constructor is public, so a binding can also be built
 * from views a caller already holds.
 */
package com.brivirel.logomaker.androidApp.logoSelection.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.logoSelection.LogoSelectionViewIds;

@SuppressWarnings("ALL")
public final class FragmentLogoSelectionBinding implements ViewBinding {
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView title;

    @NonNull
    public final RecyclerView templatesRecyclerView;

    @NonNull
    public final TextView skip;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The first text is the skip button; secondText is required by bind but not stored.
     */
    public FragmentLogoSelectionBinding(@NonNull ConstraintLayout rootLayout,
                                @NonNull TextView firstText, @NonNull TextView secondText,
                                @NonNull FrameLayout container, @NonNull TextView title,
                                @NonNull RecyclerView list) {
        // The list parameter becomes templatesRecyclerView and firstText becomes skip, so field
        // names follow the layout while parameter names follow roles.
        this.rootLayout = rootLayout;
        this.container = container;
        this.title = title;
        this.templatesRecyclerView = list;
        this.skip = firstText;
    }

    @NonNull
    public static FragmentLogoSelectionBinding bind(@NonNull View contentView) {
        // Each lookup reassigns id before searching, so on failure id names the first missing
        // view.
        int id = LogoSelectionViewIds.FIRST_TEXT_ID;
        // The cast happens before the null check. A null result passes through the cast unchanged
        // and is caught by the check below, while a view of another class throws
        // ClassCastException.
        TextView firstText = (TextView) ViewBindings.findChildViewById(contentView, id);
        if (firstText != null) {
            id = LogoSelectionViewIds.SECOND_TEXT_ID;
            TextView secondText = (TextView) ViewBindings.findChildViewById(contentView, id);
            if (secondText != null) {
                id = LogoSelectionViewIds.CONTAINER_ID;
                FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(contentView, id);
                if (container != null) {
                    id = LogoSelectionViewIds.TITLE_ID;
                    TextView title = (TextView) ViewBindings.findChildViewById(contentView, id);
                    if (title != null) {
                        id = LogoSelectionViewIds.LIST_ID;
                        RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(contentView, id);
                        if (list != null) {
                            // The root must be a ConstraintLayout; any other root type throws
                            // ClassCastException here.
                            return new FragmentLogoSelectionBinding((ConstraintLayout) contentView,
                                    firstText, secondText,
                                    container, title, list
                            );
                        }
                    }
                }
            }
        }

        // Reached when any required child is absent; the thrown message names that child's
        // resource.
        String resourceName = contentView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout given to the constructor, typed narrowly so callers
        // need no cast.
        return rootLayout;
    }

}
