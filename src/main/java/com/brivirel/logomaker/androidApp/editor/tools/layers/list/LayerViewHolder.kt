/*
 * Holds the views of one layer row, taken from ItemLayerBinding: the delete button, the thumbnail
 * and the drag handle, which LayersAdapter wires up on bind.
 */
package com.brivirel.logomaker.androidApp.editor.tools.layers.list

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.logomaker.androidApp.editor.databinding.ItemLayerBinding

class LayerViewHolder(itemLayerBinding: ItemLayerBinding) :
    RecyclerView.ViewHolder(itemLayerBinding.root) {
    val dropImageView: ImageView = itemLayerBinding.dropImageView
    val layerImageView: ImageView = itemLayerBinding.layerImageView
    val dragImageView: ImageView = itemLayerBinding.dragImageView
}
