/*
 * SPOT-category event built from a Spot: it stores the spot's name and source type string, then
 * copies the spot's params into its data.
 */
package com.brivirel.am4.event

class SpotEvent(spot: Spot) : BaseEvent(EventCategory.SPOT.name) {

    private val category = EventCategory.SPOT

    override fun getType() = category

    init {
        putNullableString("name", spot.name)
        putNullableString("type", spot.type.type)
        // Runs after name and type are set, and putParams skips those keys, so params {name=x,
        // level=3} add only level=3.
        putParams(spot.params)
    }

    // params may not replace the spot's own name and type
    fun putParams(params: Map<String, String>) {
        for ((key, value) in params.filter { it.key != "name" && it.key != "type" }) {
            putNullableString(key, value)
        }
    }

    companion object
}
