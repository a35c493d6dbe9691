package com.brivirel.logomaker.androidApp.storage.data.entity;

/**
 * Effect kinds of a text layer (ContentTypeText.textEffectType). Outline exists only here, so this
 * does not map one to one onto TextEffectType.
 */
public enum ShapeEffectType {
    None,
    Stroke,
    Shadow,
    Glow,
    Outline
}
