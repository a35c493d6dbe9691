package com.brivirel.logomaker.shared.domain.canvasDispatcher;

public final class CanvasDispatcherConfig
{
    public final float maxFontSize;
    public final float maxLayerSize;
    public final float minFontSize;
    public final float minLayerSize;
    
    public CanvasDispatcherConfig(final float density) {
        // Arguments go in as minFontSize, maxFontSize, minLayerSize, maxLayerSize. Only minLayerSize
        // is the bare 10; the other three scale with density. At density 2 that gives minFontSize 2,
        // maxFontSize 288 and maxLayerSize 2000.
        this(1 * density, 144 * density, 10.0F, 1000 * density);
    }
    
    /**
     * Parameter order differs from the field order; passing them positionally by field order would
     * silently swap the values.
     */
    public CanvasDispatcherConfig(final float minFontSize, final float maxFontSize, final float minLayerSize, final float maxLayerSize) {
        this.minFontSize = minFontSize;
        this.maxFontSize = maxFontSize;
        this.minLayerSize = minLayerSize;
        this.maxLayerSize = maxLayerSize;
    }
    
    public final float getMaxFontSize() {
        return this.maxFontSize;
    }
    
    public final float getMaxLayerSize() {
        return this.maxLayerSize;
    }
    
    public final float getMinFontSize() {
        return this.minFontSize;
    }
    
    public final float getMinLayerSize() {
        return this.minLayerSize;
    }
}
