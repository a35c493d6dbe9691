/*
 * Fixed groups of LayerTool values, one for each kind of editable item plus None. Each list is
 * built once when the enum loads and keeps the order it is written in, and getToolsSet returns
 * that list.
 */
package com.brivirel.logomaker.shared.domain.entity.layerTools;

import java.util.List;

import kotlin.collections.CollectionsKt;

public enum LayerToolSet {
    /**
     * None holds an empty list, so getToolsSet returns an empty list for it, not null.
     */
    None(CollectionsKt.emptyList()),
    ImageTools(CollectionsKt.listOf(new LayerTool[] { LayerTool.Rotate, LayerTool.Opacity })),
    /**
     * ShapeEffects appears only here.
     */
    ShapeTools(CollectionsKt.listOf(new LayerTool[] { LayerTool.Color, LayerTool.Rotate, LayerTool.ShapeEffects, LayerTool.Opacity })),
    SvgTools(CollectionsKt.listOf(new LayerTool[] { LayerTool.Color, LayerTool.Rotate, LayerTool.Opacity })),
    /**
     * Ten tools; Font, TextSize, Style, Align, TextEffects, Letter and Line appear in no other
     * set.
     */
    TextTools(CollectionsKt.listOf(new LayerTool[] { LayerTool.Font, LayerTool.TextSize, LayerTool.Color, LayerTool.Style, LayerTool.Align, LayerTool.TextEffects, LayerTool.Rotate, LayerTool.Opacity, LayerTool.Letter, LayerTool.Line })),
    /**
     * Uses the single-element listOf overload.
     */
    BackgroundTools(CollectionsKt.listOf(LayerTool.Color));
    
    private final List<LayerTool> toolsSet;
    
    private LayerToolSet(final List<? extends LayerTool> toolsSet) {
        this.toolsSet = (List<LayerTool>)toolsSet;
    }
    
    public final List<LayerTool> getToolsSet() {
        return this.toolsSet;
    }
}
