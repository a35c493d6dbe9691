/*
 * Records a permission result, turning the granted flag into the text granted or denied.
 */
package com.brivirel.bigfoot.model.events

import com.brivirel.bigfoot.util.toLowerEnglishName

class PermissionEvent(val permission: String, val granted: Boolean) : BaseEvent(name = EventType.PERMISSION.toLowerEnglishName()) {

    override val type: EventType = EventType.PERMISSION
    /**
     * Declared before init, so state is already set when init reads it.
     */
    val state = if (granted) "granted" else "denied"

    init {
        addParam("permission", permission)
        addParam("state", state)
    }
}
