package com.brivirel.logomaker.androidApp.storage.data.entity;

/**
 * Effect kinds of a shape layer (ContentTypeShape.shapeEffectType); None is the first constant.
 */
public enum TextEffectType {
    None,
    Stroke,
    Shadow,
    Glow
}
