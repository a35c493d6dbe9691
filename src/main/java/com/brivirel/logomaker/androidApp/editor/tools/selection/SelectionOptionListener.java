package com.brivirel.logomaker.androidApp.editor.tools.selection;

import org.jetbrains.annotations.NotNull;

/**
 * Receives the selected option.
 */
public interface SelectionOptionListener {

    /**
     * Called when a selection option was selected.
     */
    void onOptionSelected(@NotNull SelectionOption selectionOption);
}
