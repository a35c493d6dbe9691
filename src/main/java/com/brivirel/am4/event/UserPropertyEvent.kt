/*
 * USER_PROPERTY event that stores its value under the property's own key and, when sent, writes
 * the pair into the session's local storage.
 */
package com.brivirel.am4.event

import com.brivirel.am4.Session2

class UserPropertyEvent(val key: String, val value: String) :
    BaseEvent(EventCategory.USER_PROPERTY.name) {

    private val category = EventCategory.USER_PROPERTY

    override fun getType() = category

    init {
        putNullableString(key, value)
    }

    override suspend fun send(session: Session2) {
        session.getLocalStorage().setUserProperty(key, value)
    }
}
