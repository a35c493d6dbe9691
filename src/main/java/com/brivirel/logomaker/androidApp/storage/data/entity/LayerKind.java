/*
 * Names the four kinds of layer: image, shape, SVG and text.
 */
package com.brivirel.logomaker.androidApp.storage.data.entity;

public enum LayerKind {
    IMAGE,
    SHAPE,
    SVG,
    TEXT;
}
