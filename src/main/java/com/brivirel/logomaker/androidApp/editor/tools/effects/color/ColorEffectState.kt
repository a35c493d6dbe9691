package com.brivirel.logomaker.androidApp.editor.tools.effects.color

import com.brivirel.logomaker.shared.domain.entity.Color

/**
 * The colour of the selected layer's current effect, as the colour panels show and edit it.
 */
data class ColorEffectState(val color: Color)
