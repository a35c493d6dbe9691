/*
 * Translates one text effect change into at most one analytics event: a removal when the new
 * effect is NoEffect, otherwise an addition of the new effect's type, both tagged with
 * Object.Text.
 */
package com.brivirel.logomaker.androidApp.editor.tools.effects.text

import com.brivirel.logomaker.androidApp.platforms.domain.analytics.AnalyticsLogger
import com.brivirel.logomaker.androidApp.platforms.domain.analytics.events.effect.EffectAddedEvent
import com.brivirel.logomaker.androidApp.platforms.domain.analytics.events.effect.EffectRemovedEvent
import com.brivirel.logomaker.androidApp.platforms.domain.analytics.events.effect.Object
import com.brivirel.logomaker.androidApp.platforms.domain.analytics.events.effect.Type
import com.brivirel.logomaker.shared.domain.entity.contentType.TextEffect

class TextEffectsAnalytics(
    private val appEventLogger: AnalyticsLogger
) {
    /**
     * Maps each effect variant to its analytics type; NoEffect has none and yields null, so
     * callers skip logging.
     */
    private fun TextEffect.toAnalyticsType(): Type? {
        return when(this) {
            TextEffect.NoEffect -> null
            is TextEffect.Stroke -> Type.Stroke
            is TextEffect.Shadow -> Type.Shadow
            is TextEffect.Glow -> Type.Glow
            is TextEffect.Outline -> Type.Outline
        }
    }

    fun logChange(oldEffect: TextEffect, newEffect: TextEffect) {
        if (newEffect is TextEffect.NoEffect) {
            val type = oldEffect.toAnalyticsType() ?: return
            appEventLogger.logEvent(EffectRemovedEvent(type, Object.Text))
        } else {
            // Switching between two effects, for example from Stroke to Shadow, logs only an added
            // Shadow and no removed Stroke.
            val type = newEffect.toAnalyticsType() ?: return
            appEventLogger.logEvent(EffectAddedEvent(type, Object.Text))
        }
    }
}
