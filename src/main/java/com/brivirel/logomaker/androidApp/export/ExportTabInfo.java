/*
 * Holds one shared pair of the label "Export" and the ExportStrings tab name id, created once when
 * the class loads and returned by every getter call.
 */
package com.brivirel.logomaker.androidApp.export;

import org.jetbrains.annotations.NotNull;

import kotlin.Pair;
import kotlin.TuplesKt;

/**
 * Export tab name paired with its resource id.
 */
public final class ExportTabInfo {
    @NotNull
    public final static Pair<String,Integer> tabInfo = TuplesKt.to("Export", ExportStrings.exportTabName);
    @NotNull
    public final static Pair<String,Integer> getTabInfo() {
        return tabInfo;
    }
}
