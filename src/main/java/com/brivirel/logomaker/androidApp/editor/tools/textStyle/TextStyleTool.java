/*
 * Extends the font transform provider with one operation that turns a list of text styles into a
 * Transform.
 */
package com.brivirel.logomaker.androidApp.editor.tools.textStyle;

import com.brivirel.logomaker.androidApp.editor.tools.font.FontTransformProvider;
import com.brivirel.logomaker.shared.domain.entity.Transform;
import com.brivirel.logomaker.shared.domain.entity.contentType.TextStyles;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public interface TextStyleTool extends FontTransformProvider {

    /**
     * Must return a non-null Transform for a non-null styles list.
     */
    @NotNull
    Transform applyTextStyles(@NotNull List<? extends TextStyles> styles);
}
