/*
 * Lists the options offered in the selection items list, each pairing a drawable id for its icon
 * with a string id for its title. The constants are declared in four groups separated by blank
 * lines.
 */
package com.brivirel.logomaker.androidApp.editor.tools.selection;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.brivirel.logomaker.androidApp.editor.EditorDrawables;
import com.brivirel.logomaker.androidApp.editor.EditorStrings;

/**
 * Selection options, which are shown in the selection items list.
 * Each option has its icon and its title string.
 */
public enum SelectionOption {

    Color(EditorDrawables.colorIcon, EditorStrings.colorTitle), // NB! The order determines the iteration order.
    Stroke(EditorDrawables.strokeIcon, EditorStrings.strokeTitle),
    Rotate(EditorDrawables.rotateIcon, EditorStrings.rotateTitle),
    Opacity(EditorDrawables.opacityIcon, EditorStrings.opacityTitle),

    Font(EditorDrawables.fontIcon, EditorStrings.fontTitle),
    TextSize(EditorDrawables.textSizeIcon, EditorStrings.textSizeTitle),
    Style(EditorDrawables.styleIcon, EditorStrings.styleTitle),
    Align(EditorDrawables.alignIcon, EditorStrings.alignTitle),

    TextEffects(EditorDrawables.effectsIcon, EditorStrings.effectsTitle),
    /**
     * ShapeEffects shares its icon and title with TextEffects, so the two can only be told apart
     * by the constant itself, not by what is shown.
     */
    ShapeEffects(EditorDrawables.effectsIcon, EditorStrings.effectsTitle),

    Letter(EditorDrawables.letterIcon, EditorStrings.letterTitle),
    Line(EditorDrawables.lineIcon, EditorStrings.lineTitle);

    private final int iconResId;
    private final int stringResId;

    /**
     * The drawable id is stored as iconResId. The resource annotations let lint check callers,
     * while the getters return plain ints.
     */
    SelectionOption(@DrawableRes int drawableResId, @StringRes int stringResId) {
        this.iconResId = drawableResId;
        this.stringResId = stringResId;
    }

    public final int getIconResId() {
        return iconResId;
    }

    public final int getStringResId() {
        return stringResId;
    }
}
