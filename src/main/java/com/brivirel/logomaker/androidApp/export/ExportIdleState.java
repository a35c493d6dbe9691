package com.brivirel.logomaker.androidApp.export;

/**
 * There is no active export.
 */
public final class ExportIdleState extends ExportBase {

    /**
     * A shared instance; the public constructor still allows other instances, so compare by type
     * rather than by reference.
     */
    public static final ExportIdleState INSTANCE = new ExportIdleState();

    public ExportIdleState() {
        super(null);
    }
}
