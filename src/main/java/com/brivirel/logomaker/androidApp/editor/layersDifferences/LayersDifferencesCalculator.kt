/*
 * Compares an old and a new layer list by id and sorts the layers into added, removed and
 * content-changed groups, using equality of layers that share an id.
 */
package com.brivirel.logomaker.androidApp.editor.layersDifferences

import com.brivirel.logomaker.shared.domain.entity.Layer

class LayersDifferencesCalculator {
    fun computeDifferences(old: List<Layer>, new: List<Layer>): LayersDifferences {
        val oldIds = old.map { it.id }.toSet()
        val newIds = new.map { it.id }.toSet()
        val removedIds = (oldIds subtract newIds).toList()
        val addedIds = (newIds subtract oldIds).toList()
        val commonIds = oldIds intersect newIds

        // When a list holds duplicate ids, associateBy keeps only the last layer for each id.
        val oldById = old.associateBy { it.id }
        val newById = new.associateBy { it.id }

        // Layers present in both lists whose content changed
        val modifiedIds = commonIds.filter { oldById[it] != newById[it] }

        // Added and modified layers are taken from the new list and removed ones from the old
        // list.
        return LayersDifferences(
            added = addedIds.map { newById[it] ?: error("") },
            removed = removedIds.map { oldById[it] ?: error("") },
            modified = modifiedIds.map { newById[it] ?: error("") }
        )
    }
}
