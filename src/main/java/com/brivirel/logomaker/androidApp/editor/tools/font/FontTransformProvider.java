/*
 * Looks up the Transform to apply for a given font name.
 */
package com.brivirel.logomaker.androidApp.editor.tools.font;

import com.brivirel.logomaker.shared.domain.entity.Transform;

public interface FontTransformProvider {

	Transform findTransform(String fontName);
}
