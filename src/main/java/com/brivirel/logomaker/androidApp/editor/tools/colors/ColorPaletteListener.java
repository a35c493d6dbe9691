/*
 * Single-method callback for reacting when a color palette is reset.
 */
package com.brivirel.logomaker.androidApp.editor.tools.colors;

public interface ColorPaletteListener {

	void onPaletteReset();
}
