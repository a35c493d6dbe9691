/*
 * Shows the text style toggle icons, forwards clicks to the shared view model and redraws the
 * icons from its state. On view creation it wires the click handlers, then registers font and
 * style transformers that delegate to the parent fragment's TextStyleTool, then observes state.
 * The listener those transformers use is set in onAttach and cleared in onDetach, so a transformer
 * run outside that window fails in requireNotNull.
 */
package com.brivirel.logomaker.androidApp.editor.tools.textStyle

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.distinctUntilChanged

import by.kirich1409.viewbindingdelegate.viewBinding

import com.brivirel.logo.maker.R
import com.brivirel.logomaker.androidApp.editor.databinding.FragmentTextStyleBinding
import com.brivirel.logomaker.shared.presentation.editor.viewModels.layerTools.textStyles.TextStylesViewModel
import com.brivirel.logomaker.shared.presentation.editor.viewModels.layerTools.textStyles.TextStylesViewModel.TextStyleButton.BOLD
import com.brivirel.logomaker.shared.presentation.editor.viewModels.layerTools.textStyles.TextStylesViewModel.TextStyleButton.CAPITALIZATION
import com.brivirel.logomaker.shared.presentation.editor.viewModels.layerTools.textStyles.TextStylesViewModel.TextStyleButton.ITALIC
import com.brivirel.logomaker.shared.presentation.editor.viewModels.layerTools.textStyles.TextStylesViewModel.TextStyleButton.STRIKETHROUGH
import com.brivirel.logomaker.shared.presentation.editor.viewModels.layerTools.textStyles.TextStylesViewModel.TextStyleButton.UNDERLINE

import org.koin.androidx.viewmodel.ext.android.viewModel

class TextStyleFragment : Fragment(R.layout.fragment_text_style) {

    private val binding by viewBinding(FragmentTextStyleBinding::bind)
    private val viewModel: TextStylesViewModel by viewModel()
    /**
     * This is a getter, so a fresh map is built from the binding on each access; UNDERLINE maps to
     * fifthIcon and STRIKETHROUGH to fourthIcon, matching bindClickListeners.
     */
    private val stylesImageViews get() = run {
        hashMapOf(
            BOLD to binding.firstIcon,
            CAPITALIZATION to binding.secondIcon,
            ITALIC to binding.thirdIcon,
            UNDERLINE to binding.fifthIcon,
            STRIKETHROUGH to binding.fourthIcon,
        )
    }
    private var listener: TextStyleTool? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        bindFontTransformers()
        observeState()
    }

    /**
     * Throws when the button has no icon in stylesImageViews.
     */
    private fun getStyleImageView(button: TextStylesViewModel.TextStyleButton) =
        requireNotNull(stylesImageViews[button])

    private fun updateSelectedStyles(state: TextStylesViewModel.State?) {
        // A null state leaves the icons as they are.
        state?.let { nonNullState ->
            stylesImageViews.values.forEach { img ->
                img.isVisible = false
            }
            // All icons were hidden first, so only the buttons listed in the state show, each one
            // selected when its state is active.
            nonNullState.buttons.forEach { styleButtonState ->
                getStyleImageView(styleButtonState.button).apply {
                    isVisible = true
                    isSelected = styleButtonState.isActive
                }
            }
        }
    }

    private fun observeState() {
        // Equal consecutive states are skipped, and observing through viewLifecycleOwner stops
        // updates once the view is destroyed.
        viewModel.state.distinctUntilChanged().observe(viewLifecycleOwner) { state ->
            updateSelectedStyles(state)
        }
    }

    private fun bindClickListeners() {
        binding.firstIcon.setOnClickListener(::onBoldClicked)
        binding.secondIcon.setOnClickListener(::onCapitalizationClicked)
        binding.thirdIcon.setOnClickListener(::onItalicClicked)
        binding.fifthIcon.setOnClickListener(::onUnderlineClicked)
        binding.fourthIcon.setOnClickListener(::onStrikethroughClicked)
    }

    private fun bindFontTransformers() {
        // The layer ID argument is ignored; only the font name or the styles reach the parent
        // tool.
        viewModel.setFontNameTransformer { _, fontName ->
            requireNotNull(listener).findTransform(fontName)
        }
        viewModel.setStylesTransformer { _, textStyles ->
            requireNotNull(listener).applyTextStyles(textStyles)
        }
    }

    /**
     * Every icon click funnels here; the icons are never changed directly, only redrawn from
     * observed state.
     */
    private fun toggleStyle(button: TextStylesViewModel.TextStyleButton) {
        viewModel.onButtonClicked(button)
    }

    private fun onBoldClicked(view: View) = toggleStyle(BOLD)

    private fun onCapitalizationClicked(view: View) = toggleStyle(CAPITALIZATION)

    private fun onItalicClicked(view: View) = toggleStyle(ITALIC)

    private fun onUnderlineClicked(view: View) = toggleStyle(UNDERLINE)

    private fun onStrikethroughClicked(view: View) = toggleStyle(STRIKETHROUGH)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the parent fragment does not implement
        // TextStyleTool, and also when there is no parent.
        listener = parentFragment as TextStyleTool
    }

    override fun onDestroyView() {
        // Styles are cleared in the view model before the view goes away.
        viewModel.clearStyles()
        super.onDestroyView()
    }

    override fun onDetach() {
        // After this, the registered transformers throw in requireNotNull if they are invoked.
        listener = null
        super.onDetach()
    }
}
