/*
 * Constants that alias the layout resource ids for the card, section header and image item views.
 */
package com.brivirel.logomaker.androidApp.platforms;

import com.brivirel.logo.maker.R;

public final class LayoutResIds {
    public static final int LAYOUT_CARD = R.layout.item_card;
    public static final int LAYOUT_HEADER = R.layout.section_header;
    public static final int LAYOUT_ITEM = R.layout.item_image;
}
