/*
 * Two-valued tag that separates SVG shapes from other shapes.
 */
package com.brivirel.logomaker.androidApp.storage.data.entity;

public enum ShapeKind {
    Svg,
    Shape
}
