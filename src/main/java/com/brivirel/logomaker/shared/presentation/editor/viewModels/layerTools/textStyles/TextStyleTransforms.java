/*
 * Contract for text styling keyed by a string id. It applies a list of TextStyles or a font name
 * and returns a Transform. Two setters accept Function2 providers with the same argument and
 * result types. It also looks up a FontStyle map or key by id and can be reset.
 */
package com.brivirel.logomaker.shared.presentation.editor.viewModels.layerTools.textStyles;

import com.brivirel.logomaker.shared.domain.entity.Transform;
import com.brivirel.logomaker.shared.domain.entity.contentType.TextStyles;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.functions.Function2;

public interface TextStyleTransforms {
   HashMap<TextStylesViewModel.FontStyle, String> getStyleMap(String id);

   TextStylesViewModel.FontStyle getStyleKey(String id);

   void reset();

   Transform applyTextStyles(String id, List<? extends TextStyles> styles);

   void setTextStylesProvider(Function2<? super String, ? super List<? extends TextStyles>, Transform> provider);

   Transform applyFont(String id, String fontName);

   void setFontTransformProvider(Function2<? super String, ? super String, Transform> provider);
}
