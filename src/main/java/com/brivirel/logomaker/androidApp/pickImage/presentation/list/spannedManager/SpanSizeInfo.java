/*
 * Immutable pair holding an item's span size and its span index, readable through the public
 * fields or the getters.
 */
package com.brivirel.logomaker.androidApp.pickImage.presentation.list.spannedManager;

public final class SpanSizeInfo {
    public final int spanIndex;
    public final int spanSize;

    /**
     * The arguments are size first and then index, the reverse of the order the fields are
     * declared in.
     */
    public SpanSizeInfo(int spanSize, int spanIndex) {
        this.spanSize = spanSize;
        this.spanIndex = spanIndex;
    }

    public final int getSpanIndex() {
        return spanIndex;
    }

    public final int getSpanSize() {
        return spanSize;
    }
}
