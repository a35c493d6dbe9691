/*
 * Keeps the canvas layers in stacking order, with the first entry drawn lowest. It hands out
 * snapshot copies for forward and reverse iteration, so callers may change the list while looping.
 */
package com.brivirel.logomaker.androidApp.editor.view

import com.brivirel.logomaker.androidApp.editor.view.layers.ViewLayer
import com.brivirel.logomaker.shared.domain.entity.Layer

class OrderedLayers : Iterable<ViewLayer> {

    private val layers = mutableListOf<ViewLayer>()

    fun appendLayer(layer: ViewLayer) {
        layers.add(layer)
    }

    /**
     * Every layer id must appear in newOrderedLayers, or first throws. Example: [A, B, C] with
     * order [C, A, B] sorts to [C, A, B], and bringing the views forward in that order leaves B's
     * view topmost among them.
     */
    fun reorderLayers(newOrderedLayers: List<Layer>) {
        if (layers.size >  1) {
            layers.sortBy { newOrderedLayers.indexOfLayerId(it.layer.id) }
        }
        layers.forEach {
            it.view.bringToFront()
        }
    }

    private fun List<Layer>.indexOfLayerId(layerID: String) = indexOf(first { it.id == layerID })

    fun removeLayer(layer: ViewLayer) {
        removeLayerIfPresent(layer)
    }

    fun addLayer(layer: ViewLayer) {
        appendLayer(layer)
    }

    fun isEmpty(): Boolean {
        return layers.isEmpty()
    }

    // iterates over a snapshot, so layers can be removed while iterating
    override fun iterator(): Iterator<ViewLayer> {
        return layers.toList().iterator()
    }

    /**
     * Absent layers are ignored; only the first matching entry is removed.
     */
    fun removeLayerIfPresent(layer: ViewLayer) {
        if (layers.contains(layer)) {
            layers.remove(layer)
        }
    }

    fun reversedLayers() = LayerIterable(layers.toList())

    class LayerIterable(private val layers: List<ViewLayer>) : Iterable<ViewLayer> {
        // iterates from the last layer to the first one
        class LayerIterator(private val layers: List<ViewLayer>) :
            Iterator<ViewLayer> {

            /**
             * Starts at -1 for an empty list, so hasNext is false at once.
             */
            private var index = layers.size - 1
            override fun hasNext(): Boolean {
                return index > -1
            }

            override fun next(): ViewLayer {
                return layers[index--]
            }
        }

        override fun iterator() = LayerIterator(layers)
    }
}
