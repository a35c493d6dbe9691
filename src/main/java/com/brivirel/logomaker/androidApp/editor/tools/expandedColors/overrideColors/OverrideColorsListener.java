/*
 * Single-method callback signalling that override colors were applied.
 */
package com.brivirel.logomaker.androidApp.editor.tools.expandedColors.overrideColors;

public interface OverrideColorsListener {

	void onOverrideColorsApplied();
}
