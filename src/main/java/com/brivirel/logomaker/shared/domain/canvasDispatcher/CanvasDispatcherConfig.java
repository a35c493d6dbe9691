package com.brivirel.logomaker.shared.domain.canvasDispatcher;

public final class CanvasDispatcherConfig
{
    public final float gridSize;
    public final float maxDistance;
    public final float minZoom;
    public final float tapSlop;
    
    public CanvasDispatcherConfig(final float density) {
        // Arguments go in as minZoom, gridSize, tapSlop, maxDistance. Only minZoom is the bare 10;
        // the other three scale with density. At density 2 that gives gridSize 2, tapSlop 288 and
        // maxDistance 2000.
        this(1 * density, 144 * density, 10.0F, 1000 * density);
    }
    
    /**
     * Parameter order differs from the field order; passing them positionally by field order would
     * silently swap the values.
     */
    public CanvasDispatcherConfig(final float minZoom, final float gridSize, final float tapSlop, final float maxDistance) {
        this.minZoom = minZoom;
        this.gridSize = gridSize;
        this.tapSlop = tapSlop;
        this.maxDistance = maxDistance;
    }
    
    public final float getGridSize() {
        return this.gridSize;
    }
    
    public final float getMaxDistance() {
        return this.maxDistance;
    }
    
    public final float getMinZoom() {
        return this.minZoom;
    }
    
    public final float getTapSlop() {
        return this.tapSlop;
    }
}
