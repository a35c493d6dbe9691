/*
 * Turns a shape's effect change into one analytics event. When the new effect is NoEffect, it logs
 * the removal of the old effect's type. Any other new effect logs the addition of its own type.
 * Both kinds of event mark the object as a shape.
 */
package com.brivirel.logomaker.androidApp.editor.tools.effects.shape

import com.brivirel.logomaker.androidApp.platforms.domain.analytics.AnalyticsLogger
import com.brivirel.logomaker.androidApp.platforms.domain.analytics.events.effect.Object
import com.brivirel.logomaker.androidApp.platforms.domain.analytics.events.effect.EffectAddedEvent
import com.brivirel.logomaker.androidApp.platforms.domain.analytics.events.effect.EffectRemovedEvent
import com.brivirel.logomaker.androidApp.platforms.domain.analytics.events.effect.Type
import com.brivirel.logomaker.shared.domain.entity.contentType.LayerEffect

class ShapeEffectAnalytics(private val appEventLogger: AnalyticsLogger) {

    fun logEffectChange(oldEffect: LayerEffect, newEffect: LayerEffect) {
        when (newEffect) {
            is LayerEffect.NoEffect -> {
                appEventLogger.logEvent(
                    event = EffectRemovedEvent(
                        deletedType = oldEffect.toEventType() ?: return,
                        obj = Object.Shape
                    )
                )
            }
            else -> {
                appEventLogger.logEvent(
                    event = EffectAddedEvent(
                        addedType = newEffect.toEventType() ?: return,
                        obj = Object.Shape
                    )
                )
            }
        }
    }

    /**
     * This when is an expression with no else branch, so any new LayerEffect subtype needs a
     * branch here before the code compiles.
     */
    private fun LayerEffect.toEventType() = when (this) {
        LayerEffect.NoEffect -> null
        is LayerEffect.Stroke -> Type.Stroke
        is LayerEffect.Shadow -> Type.Shadow
        is LayerEffect.Glow -> Type.Glow
    }
}
