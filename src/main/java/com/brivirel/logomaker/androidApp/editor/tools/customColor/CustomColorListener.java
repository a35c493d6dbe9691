/*
 * Callback pair for a custom color picker, reporting either a chosen ShapeColor or a cancellation.
 */
package com.brivirel.logomaker.androidApp.editor.tools.customColor;

import com.brivirel.logomaker.shared.domain.entity.ShapeColor;

public interface CustomColorListener {

	void onCustomColorSelected(ShapeColor color);

	void onCustomColorCancel();
}
