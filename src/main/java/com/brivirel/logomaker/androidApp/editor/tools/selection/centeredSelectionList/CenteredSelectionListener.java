package com.brivirel.logomaker.androidApp.editor.tools.selection.centeredSelectionList;

/**
 * The position passed is an index into the list, not a pixel offset.
 */
public interface CenteredSelectionListener {
    /**
     * Called when an item, which is in the listview center, was changed.
     *
     * @param centerPosition The position of the centered item.
     */
    void onItemCentered(int centerPosition);
}
