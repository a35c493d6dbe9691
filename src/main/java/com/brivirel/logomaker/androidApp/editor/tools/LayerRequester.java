/*
 * Lets a caller ask for layers, which arrive as ViewLayer values through a Kotlin Function1
 * callback that returns Unit.
 */
package com.brivirel.logomaker.androidApp.editor.tools;

import com.brivirel.logomaker.androidApp.editor.view.layers.ViewLayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface LayerRequester {
	void requestLayers(Function1<? super ViewLayer, Unit> callback);
}
