/*
 * Notifies when dragging a RecyclerView item begins, passing that item's view holder.
 */
package com.brivirel.logomaker.androidApp.editor.tools.layers.list.gestures;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemDragCallback {

    void onDragStarted(RecyclerView.ViewHolder viewHolder);
}
