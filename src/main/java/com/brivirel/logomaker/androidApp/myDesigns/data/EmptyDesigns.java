package com.brivirel.logomaker.androidApp.myDesigns.data;

public final class EmptyDesigns extends MyDesignsDataBase {
    public static final EmptyDesigns INSTANCE = new EmptyDesigns();

    /**
     * Stateless marker for having no designs; reuse INSTANCE.
     */
    public EmptyDesigns() {
        super(null);
    }
}
