/*
 * Four constants naming visual effect kinds, protected from shrinking by @Keep.
 */
package com.brivirel.logomaker.androidApp.platforms.domain.analytics.events.effect;

import androidx.annotation.Keep;

@Keep
public enum Type {
    Shadow,
    Glow,
    Stroke,
    Outline
}
