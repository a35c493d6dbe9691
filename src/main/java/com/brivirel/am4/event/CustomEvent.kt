/*
 * CUSTOM-category event whose caller-given name becomes both the event name and the "name" data
 * entry; one constructor also attaches an existing Event2 and reuses its name.
 */
package com.brivirel.am4.event

import com.brivirel.android.event.Event2

open class CustomEvent : BaseEvent {

    private val category = EventCategory.CUSTOM

    override fun getType() = category

    constructor(event: Event2) : super(event.name) {
        attachEvent(event)
        setName(event.name)
    }


    constructor(name: String) : super(name) {
        setName(name)
    }

    internal fun attachEvent(event: Event2) {
        this.attach(event)
    }

    internal fun setName(name: String) {
        this.putNullableString("name", name)
    }

    companion object
}
