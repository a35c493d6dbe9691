/*
 * Keeps the user property "permissions" as a JSON list of permission/state maps. On each
 * permission event it reads the stored list, replaces the entry for that permission and writes the
 * whole list back.
 */
package com.brivirel.bigfoot.session

import com.brivirel.bigfoot.local.SessionManager
import com.brivirel.bigfoot.model.events.BaseEvent
import com.brivirel.bigfoot.model.events.PermissionEvent
import com.brivirel.bigfoot.util.fromJsonToListOfMaps
import com.brivirel.bigfoot.util.toJson

/**
 * Saves permissions info in user properties.
 */
internal class PermissionEventHandler(sessionStorage: SessionManager) : SessionEventListener {

    private val storage = sessionStorage
    override fun onEvent(event: BaseEvent) {

        when (event) {
            is PermissionEvent -> {

                // If the property is missing or its parse gives null, an empty list is used, so
                // the first event creates the property.
                val curPermissions = storage.getUserProperty("permissions")
                    ?.fromJsonToListOfMaps()
                    ?.toMutableList()
                    ?: mutableListOf()

                //remove permissions with this name and add new one
                curPermissions.removeAll {
                    // Removing every match before adding leaves exactly one entry for this
                    // permission, holding the newest state at the end; a granted-then-denied
                    // permission keeps only the denied entry.
                    it["permission"] == event.permission
                }

                curPermissions.add(
                    mapOf(
                        "permission" to event.permission,
                        "state" to event.state
                    )
                )

                val map = mapOf(
                    "permissions" to curPermissions.toJson()
                )

                storage.addUserProperties(map)
            }
        }
    }
}
