/*
 * Single-method callback signalling that a color effect has been applied.
 */
package com.brivirel.logomaker.androidApp.editor.tools.effects.color;

public interface ColorEffectListener {

	void onColorApplied();
}
