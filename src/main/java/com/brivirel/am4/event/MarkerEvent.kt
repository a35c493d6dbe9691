/*
 * MARKER-category event that stores the given name in its data under "name".
 */
package com.brivirel.am4.event

class MarkerEvent(
    name: String
) : BaseEvent(EventCategory.MARKER.name) {

    private val category = EventCategory.MARKER

    override fun getType() = category

    init {
        putNullableString("name", name)
    }

    companion object
}
