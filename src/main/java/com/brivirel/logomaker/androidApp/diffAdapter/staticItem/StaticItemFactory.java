/*
 * Builds a RecyclerContentItem for a given type, pairing that type with a StaticItem constructed
 * from the same value.
 */
package com.brivirel.logomaker.androidApp.diffAdapter.staticItem;

import com.brivirel.logomaker.androidApp.diffAdapter.RecyclerContentItem;

public final class StaticItemFactory {
    public static final RecyclerContentItem create(int type) {
        return new RecyclerContentItem(type, new StaticItem(type));
    }
}
