/*
 * Constants naming the picker's layout resources; pickArtwork, pickRemoteImage, cell and loader
 * each alias an R.layout entry with a different name.
 */
package com.brivirel.logomaker.androidApp.pickImage;

import com.brivirel.logo.maker.R;

/**
 * Layouts of the image picker.
 */
public final class PickImageLayouts {
    public static final int fragment_expanded_pick_image = R.layout.fragment_expanded_pick_image;
    public static final int pickArtwork = R.layout.fragment_pick_artwork;
    public static final int pickRemoteImage = R.layout.fragment_pick_remote_image;
    public static final int cell = R.layout.pick_image_cell;
    public static final int loader = R.layout.pick_image_loader;
}
