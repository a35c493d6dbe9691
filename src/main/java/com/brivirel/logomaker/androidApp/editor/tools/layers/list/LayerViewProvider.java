/*
 * Returns the View shown for the layer with the given string id.
 */
package com.brivirel.logomaker.androidApp.editor.tools.layers.list;

import android.view.View;

public interface LayerViewProvider {

	View findLayerView(String id);
}
