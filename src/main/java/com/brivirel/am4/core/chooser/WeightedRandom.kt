package com.brivirel.am4.core.chooser

import java.util.NavigableMap
import java.util.TreeMap
import kotlin.random.Random

internal class WeightedRandom<E>(private val random: Random = Random.Default) {

    // Keyed by cumulative weight, so each item owns the range up to its key
    private val entries: NavigableMap<Int, E> = TreeMap()
    private var totalWeight = 0

    fun add(weight: Int, item: E) {
        if (weight <= 0) return
        totalWeight += weight
        entries[totalWeight] = item
    }

    /**
     * Requires at least one positive weight; with a zero total, nextInt throws.
     */
    fun pick(): E {
        // Draws a value from 1 to totalWeight; with weights 2 and 3, keys are 2 and 5, so values
        // 1..2 pick the first and 3..5 pick the second.
        val value = random.nextInt(totalWeight) + 1
        return entries.ceilingEntry(value)!!.value
    }
}
