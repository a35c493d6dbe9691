/*
 * Callback an expanded text tool uses to ask to collapse.
 */
package com.brivirel.logomaker.androidApp.editor.tools.effects.text.expanded;

public interface ExpandedTextListener {

	void onTextCollapse();
}
