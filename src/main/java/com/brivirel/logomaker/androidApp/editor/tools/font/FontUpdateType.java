/*
 * The three kinds of font update the font tool tells apart.
 */
package com.brivirel.logomaker.androidApp.editor.tools.font;

public enum FontUpdateType {
	SelectionUpdate,

	FontUpdate,

	PremiumUpdate
}
