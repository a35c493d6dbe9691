/*
 * Callbacks from the collapsed text tool for opening and closing its text and font views.
 */
package com.brivirel.logomaker.androidApp.editor.tools.effects.text.collapsed;

public interface CollapsedTextListener {

	void onTextOpen();

	void onTextClose();

	void onFontOpen();

	void onFontClose();
}
