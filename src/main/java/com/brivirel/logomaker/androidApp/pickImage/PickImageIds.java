/*
 * Constants naming the R.id values that the picker's bindings and navigation look up, so those
 * classes refer to these names instead of R. Some names are aliases: two or more constants can
 * resolve to the same resource.
 */
package com.brivirel.logomaker.androidApp.pickImage;

import com.brivirel.logo.maker.R;

/**
 * View and navigation ids of the image picker.
 */
public final class PickImageIds {
    /**
     * Same resource as fragmentHolder below, so both names find the same container view.
     */
    public static final int navHostFragment = R.id.fragmentHolder;
    public static final int photosButton = R.id.photosButton;
    public static final int galleryButton = R.id.galleryButton;
    public static final int photosFragment = R.id.photosFragment;
    public static final int galleryFragment = R.id.galleryFragment;
    public static final int artworkContainer = R.id.artworkContainer;
    public static final int addImageDestination = R.id.addImageDestination;
    /**
     * Resolves to R.id.rootNavHostFragment.
     */
    public static final int popUpToDestination = R.id.rootNavHostFragment;

    public static final int toggleButton = R.id.toggleButton;
    public static final int fragmentHolder = R.id.fragmentHolder;
    public static final int toggleActionButton = R.id.toggleActionButton;
    public static final int toggleGroup = R.id.toggleGroup;
    public static final int header = R.id.header;
    public static final int list = R.id.list;
    /**
     * Resolves to R.id.noPhotosLayout; lookups by footer return that layout.
     */
    public static final int footer = R.id.noPhotosLayout;
    /**
     * Same id as actionButton below, so a lookup by either name finds the same view.
     */
    public static final int screenActionButton = R.id.actionButton;
    public static final int bottomBar = R.id.bottomBar;
    public static final int actionButton = R.id.actionButton;
    public static final int title = R.id.title;
    public static final int icon = R.id.icon;
    public static final int buttonLayout = R.id.buttonLayout;
    public static final int image = R.id.image;
    public static final int animation = R.id.animation;
    public static final int label = R.id.label;
    public static final int button = R.id.button;
    public static final int cellTitle = R.id.cellTitle;
    public static final int recyclerView = R.id.recyclerView;
    public static final int emptyText = R.id.emptyText;
    public static final int gridEmptyText = R.id.gridEmptyText;
    public static final int gridFooter = R.id.gridFooter;
    public static final int searchLayout = R.id.searchLayout;
}
