package com.brivirel.logomaker.androidApp.export;

/**
 * Export is in progress.
 */
public final class ExportProgressState extends ExportBase {

    /**
     * A shared instance; the public constructor still allows other instances, so compare by type
     * rather than by reference.
     */
    public static final ExportProgressState INSTANCE = new ExportProgressState();

    public ExportProgressState() {
        super(null);
    }
}
