/*
 * Builds the "Effect Delete" analytics event, pairing the removed type's name under "Type" with
 * the object's name under "Object".
 */
package com.brivirel.logomaker.androidApp.platforms.domain.analytics.events.effect

import com.brivirel.logomaker.androidApp.platforms.domain.analytics.AnalyticsEvent

class EffectRemovedEvent(deletedType: Type, obj: Object) : AnalyticsEvent(
    name = "Effect Delete",
    params = mapOf(
        "Type" to deletedType.name,
        "Object" to obj.name
    )
)
