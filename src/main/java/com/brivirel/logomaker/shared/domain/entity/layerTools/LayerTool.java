/*
 * Every editing tool a layer may offer; LayerToolSet groups these tools into sets.
 */
package com.brivirel.logomaker.shared.domain.entity.layerTools;

public enum LayerTool {
    Color,
    Stroke,
    Rotate,
    Opacity,
    Font,
    TextSize,
    Style,
    Align,
    Letter,
    Line,
    TextEffects,
    ShapeEffects;
}
