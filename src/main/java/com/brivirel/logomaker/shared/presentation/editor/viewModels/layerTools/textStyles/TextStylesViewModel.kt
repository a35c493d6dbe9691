/*
 * Builds toolbar button states for the selected text layer and turns button clicks into canvas
 * actions. Bold and italic swap the font name through the style map from TextStyleTransforms,
 * while capitalization, underline and strikethrough toggle entries in the layer's TextStyles list.
 * Each emitted canvas state rebuilds the button list. Each click reads the current state, computes
 * the new font name or style list, asks the coordinator for a transform, and dispatches it,
 * keeping the layer's current transform when the coordinator returns null. The two setter methods
 * hand those transform providers to the coordinator.
 */
package com.brivirel.logomaker.shared.presentation.editor.viewModels.layerTools.textStyles

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasDispatcher
import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasState
import com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions.ChangeFontAction
import com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions.ChangeTextStyles
import com.brivirel.logomaker.shared.domain.entity.Transform
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeText
import com.brivirel.logomaker.shared.domain.entity.contentType.TextStyles
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class TextStylesViewModel(
    private val canvasStore: CanvasDispatcher,
    private val coordinator: TextStyleTransforms
) : ViewModel() {

    data class State(val buttons: List<ButtonState>)

    data class ButtonState(val button: TextStyleButton, val isActive: Boolean)

    /**
     * Null until the first state with a selected text layer; later states without one leave the
     * previous buttons in place.
     */
    private val mutableState = MutableLiveData<State?>(null)
    val state: LiveData<State?> = mutableState

    /**
     * These values key the style map; a key is absent when the font family lacks that variant.
     */
    enum class FontStyle {
        REGULAR,
        BOLD,
        BOLD_ITALIC,
        ITALIC
    }

    enum class TextStyleButton {
        BOLD,
        CAPITALIZATION,
        ITALIC,
        UNDERLINE,
        STRIKETHROUGH
    }

    init {
        viewModelScope.launch {
            canvasStore.state.collect {
                updateButtonStates(it)
            }
        }
    }

    /**
     * Buttons come out in the order bold, capitalization, italic, underline, strikethrough, and
     * bold or italic appears only when the style map has that key. Example: a family with only
     * REGULAR and ITALIC entries yields four buttons and no bold.
     */
    private fun updateButtonStates(canvasState: CanvasState) {
        val text = canvasState.findSelectedLayer()?.content as? ContentTypeText ?: return

        val buttons = mutableListOf<ButtonState>()

        val currentFont = coordinator.getStyleKey(text.fontName)
        val styleMap = coordinator.getStyleMap(text.fontName)

        if (styleMap.containsKey(FontStyle.BOLD)) {
            val boldState = currentFont == FontStyle.BOLD || currentFont == FontStyle.BOLD_ITALIC
            buttons.add(ButtonState(TextStyleButton.BOLD, boldState))
        }

        buttons.add(
            ButtonState(
                TextStyleButton.CAPITALIZATION,
                text.textStyles.contains(TextStyles.CAPITALIZED)
            )
        )

        if (styleMap.containsKey(FontStyle.ITALIC)) {
            val italicState = currentFont == FontStyle.ITALIC || currentFont == FontStyle.BOLD_ITALIC
            buttons.add(ButtonState(TextStyleButton.ITALIC, italicState))
        }

        buttons.add(
            ButtonState(
                TextStyleButton.UNDERLINE,
                text.textStyles.contains(TextStyles.UNDERLINED)
            )
        )
        buttons.add(
            ButtonState(
                TextStyleButton.STRIKETHROUGH,
                text.textStyles.contains(TextStyles.STRIKETHROUGH)
            )
        )

        mutableState.value = State(buttons)
    }

    /**
     * onButtonClicked sends only CAPITALIZATION, UNDERLINE and STRIKETHROUGH here, so the else
     * branch stands for CAPITALIZATION.
     */
    private fun TextStyleButton.toTextStyle(): TextStyles {
        return when (this) {
            TextStyleButton.UNDERLINE -> TextStyles.UNDERLINED
            TextStyleButton.STRIKETHROUGH -> TextStyles.STRIKETHROUGH
            else -> TextStyles.CAPITALIZED
        }
    }

    fun clearStyles() {
        coordinator.reset()
    }

    fun toggleFontStyle(button: TextStyleButton) {
        val selectedLayer = canvasStore.state.value.findSelectedLayer() ?: return
        val text = selectedLayer.content as? ContentTypeText ?: return
        val currentKey = coordinator.getStyleKey(text.fontName)
        val styleMap = coordinator.getStyleMap(text.fontName)

        // Buttons other than bold and italic leave the key as it is, so the same font name is
        // dispatched.
        var newKey = currentKey

        // Falls back to regular when the font family lacks the combined style
        if (button == TextStyleButton.BOLD) {
            newKey = when (currentKey) {
                FontStyle.REGULAR -> FontStyle.BOLD
                FontStyle.BOLD -> FontStyle.REGULAR
                // Example: turning bold on for ITALIC gives BOLD_ITALIC if the family has it;
                // otherwise the result is REGULAR, which drops italic as well.
                FontStyle.ITALIC -> if (styleMap.containsKey(FontStyle.BOLD_ITALIC)) FontStyle.BOLD_ITALIC else FontStyle.REGULAR
                FontStyle.BOLD_ITALIC -> if (styleMap.containsKey(FontStyle.ITALIC)) FontStyle.ITALIC else FontStyle.REGULAR
            }
        }

        if (button == TextStyleButton.ITALIC) {
            newKey = when (currentKey) {
                FontStyle.REGULAR -> FontStyle.ITALIC
                FontStyle.BOLD -> if (styleMap.containsKey(FontStyle.BOLD_ITALIC)) FontStyle.BOLD_ITALIC else FontStyle.REGULAR
                FontStyle.ITALIC -> FontStyle.REGULAR
                FontStyle.BOLD_ITALIC -> if (styleMap.containsKey(FontStyle.BOLD)) FontStyle.BOLD else FontStyle.REGULAR
            }
        }

        // A key missing from the style map keeps the current font name, yet the action is still
        // dispatched.
        val newFontName = styleMap[newKey] ?: text.fontName
        // applyFont may return null; the layer's existing transform is then sent unchanged.
        canvasStore.dispatch(
            ChangeFontAction(
                selectedLayer.id,
                newFontName,
                coordinator.applyFont(selectedLayer.id, newFontName) ?: selectedLayer.transform
            )
        )
    }

    fun toggleTextStyle(button: TextStyleButton) {
        val selectedLayer = canvasStore.state.value.findSelectedLayer() ?: return
        val id = selectedLayer.id

        val textStyle = button.toTextStyle()
        val state = selectedLayer.content as? ContentTypeText ?: return
        var textStyles = state.textStyles
        // Removes every copy of the style if present, otherwise appends it. Example: [UNDERLINED]
        // with strikethrough clicked becomes [UNDERLINED, STRIKETHROUGH].
        textStyles = if (textStyles.contains(textStyle)) {
            textStyles.filter { it != textStyle }
        } else {
            textStyles + textStyle
        }

        canvasStore.dispatch(ChangeTextStyles(id, textStyles, coordinator.applyTextStyles(id, textStyles) ?: selectedLayer.transform))
    }

    fun setFontNameTransformer(transformer: (String, String) -> Transform?) {
        coordinator.setFontTransformProvider(transformer)
    }

    fun setStylesTransformer(transformer: (String, List<TextStyles>) -> Transform?) {
        coordinator.setTextStylesProvider(transformer)
    }

    /**
     * Bold and italic change the font name; all other buttons change the style list.
     */
    fun onButtonClicked(button: TextStyleButton) {
        when (button) {
            TextStyleButton.BOLD, TextStyleButton.ITALIC -> {
                toggleFontStyle(button)
            }
            else -> {
                toggleTextStyle(button)
            }
        }
    }
}
