package com.brivirel.logomaker.androidApp.storage.data.entity;

/**
 * None is the first constant, for a text layer with no effect.
 */
public enum TextEffectType {
    None,
    Stroke,
    Shadow,
    Glow
}
