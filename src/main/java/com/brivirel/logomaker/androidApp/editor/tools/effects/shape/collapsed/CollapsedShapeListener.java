/*
 * Callbacks a collapsed shape tool uses to request open, close or toggle.
 */
package com.brivirel.logomaker.androidApp.editor.tools.effects.shape.collapsed;

public interface CollapsedShapeListener {

	void onShapeOpen();

	void onShapeClose();

	void onShapeToggle();
}
