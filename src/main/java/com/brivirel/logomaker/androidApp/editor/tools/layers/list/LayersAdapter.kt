/*
 * Binds layer ids to rows that each show a bitmap snapshot of the layer view, a delete control and
 * a drag handle. Deletion and drag start are passed to callbacks supplied by the owner. Moves
 * reported through SwipeGestureFilter reorder layerIds in place, so the list follows the on-screen
 * order.
 */
package com.brivirel.logomaker.androidApp.editor.tools.layers.list

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.core.view.drawToBitmap
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.logomaker.androidApp.base.RoundedOutlineProvider
import com.brivirel.logomaker.androidApp.editor.databinding.ItemLayerBinding
import com.brivirel.logomaker.androidApp.editor.tools.layers.list.gestures.ItemDragCallback
import com.brivirel.logomaker.androidApp.editor.tools.layers.list.gestures.SwipeGestureFilter
import java.util.Collections

class LayersAdapter(
    var layerIds: List<String>,
    private val layerViewProvider: LayerViewProvider,
    private val onDropClick: (Int, String) -> Unit,
    private val dragStartListener: ItemDragCallback,
    private val layerCornerRadius: Float
) : RecyclerView.Adapter<LayerViewHolder>(), SwipeGestureFilter {

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: LayerViewHolder, position: Int) {
        val layerId = layerIds[position]
        // Takes a new snapshot of the live layer view on every bind, and drawToBitmap needs that
        // view to be laid out.
        val bitmap = layerViewProvider.findLayerView(layerId).drawToBitmap()
        holder.layerImageView.setImageBitmap(bitmap)

        // Reads adapterPosition at click time, so the index stays current after earlier rows have
        // been removed or moved.
        holder.dropImageView.setOnClickListener { onDropClick(holder.adapterPosition, layerId) }
        holder.dragImageView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                dragStartListener.onDragStarted(holder)
            }
            // Returning false leaves the touch event unconsumed.
            false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LayerViewHolder {
        val itemLayerBinding =
            ItemLayerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        with(itemLayerBinding.layerImageView) {
            outlineProvider = RoundedOutlineProvider(layerCornerRadius)
            clipToOutline = true
        }
        return LayerViewHolder(itemLayerBinding)
    }

    override fun canHandleSwipe(fromPosition: Int, toPosition: Int): Boolean {
        // Swaps the two entries inside layerIds itself, so the list passed in must be mutable.
        // Returning true accepts the move.
        Collections.swap(layerIds, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
        return true
    }

    override fun getItemCount(): Int = layerIds.size
}
