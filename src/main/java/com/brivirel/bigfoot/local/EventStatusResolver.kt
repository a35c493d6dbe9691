/*
 * Labels a BaseEvent with a state string by comparing it against values SessionManager already
 * holds. resolveState dispatches on event type: context, property and attribution events become
 * "changed" when a matching stored value exists and "provided" otherwise, permission events
 * compare stored permission states, and every other type falls back to the event's name.
 */
package com.brivirel.bigfoot.local

import com.brivirel.bigfoot.model.events.BaseEvent
import com.brivirel.bigfoot.model.events.EventType
import com.brivirel.bigfoot.model.events.PermissionEvent
import com.brivirel.bigfoot.util.fromJsonToListOfMaps

internal class EventStatusResolver(private val sessionStorage: SessionManager) {

    private fun attributionState() = if (sessionStorage.getUserProperty(ATTRIBUTION) != null) {
        STATE_CHANGED
    } else {
        STATE_PROVIDED
    }

    /**
     * One param key already present in the stored context is enough to mark the whole event
     * changed; an event with no params is always provided.
     */
    private fun contextState(c: BaseEvent) =
        if (c.params.any { sessionStorage.getContextValue(it.key) != null }) {
            STATE_CHANGED
        } else {
            STATE_PROVIDED
        }

    private fun propertyState(c: BaseEvent) =
        if (c.params.any { sessionStorage.getUserProperty(it.key) != null }) {
            STATE_CHANGED
        } else {
            STATE_PROVIDED
        }

    /**
     * Changed only when the stored list already holds this permission with a different state; an
     * unseen permission or a repeated state is provided.
     */
    private fun permissionState(c: BaseEvent): String {
        return if (c is PermissionEvent) {
            val currentJson = sessionStorage.getUserProperty(PERMISSIONS)
            val currentList = currentJson?.fromJsonToListOfMaps()?.toMutableList() ?: ArrayList()

            val currentState = currentList.find { it[PERMISSION] == c.permission }?.get(STATE)
            if (currentState != null && currentState != c.state) {
                STATE_CHANGED
            } else {
                STATE_PROVIDED
            }
        } else {
            c.name
        }
    }

    fun resolveState(event: BaseEvent): String {
        return when (event.type) {
            EventType.CHANGE_CONTEXT -> contextState(event)
            EventType.CHANGE_PROPERTY -> propertyState(event)
            EventType.ATTRIBUTION -> attributionState()
            EventType.PERMISSION -> permissionState(event)
            else -> event.name
        }
    }

    companion object {
        private const val STATE_CHANGED = "changed"
        private const val STATE_PROVIDED = "provided"

        private const val ATTRIBUTION = "attribution"
        private const val PERMISSIONS = "permissions"
        private const val PERMISSION = "permission"
        private const val STATE = "state"
    }
}
