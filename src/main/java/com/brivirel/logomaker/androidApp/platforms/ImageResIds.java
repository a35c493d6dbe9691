/*
 * Exposes the drawable resource id of the image placeholder as a constant.
 */
package com.brivirel.logomaker.androidApp.platforms;

import com.brivirel.logo.maker.R;

public final class ImageResIds {

    public static final int IMAGE_PLACEHOLDER = R.drawable.image_placeholder;
}
