/*
 * Callback an expanded shape tool uses to ask to collapse.
 */
package com.brivirel.logomaker.androidApp.editor.tools.effects.shape.expanded;

public interface ExpandedShapeListener {

	void onShapeCollapse();
}
