/*
 * Builds the "Effect" analytics event with two parameters: the added type's name and the object's
 * name.
 */
package com.brivirel.logomaker.androidApp.platforms.domain.analytics.events.effect

import com.brivirel.logomaker.androidApp.platforms.domain.analytics.AnalyticsEvent

class EffectAddedEvent(addedType: Type, obj: Object) : AnalyticsEvent(
    name = "Effect",
    params = mapOf(
        "Type" to addedType.name,
        "Object" to obj.name
    )
)
