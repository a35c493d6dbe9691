package com.brivirel.logomaker.shared.presentation.editor.viewModels.layerTools.fontSelection;

import java.util.List;

import kotlin.Pair;

/**
 * Store of recently used fonts, each paired with the timestamp passed when it was added.
 */
public interface FontUsageHistory {
   void addRecentFont(String fontName, long timestamp);

   List<Pair<String, Long>> getRecentFonts();
}
