/*
 * Shows five effect buttons for the selected text layer and marks the one matching the ViewModel's
 * state as selected. Tapping an unselected button applies that effect with preset parameters
 * through setEffect, which logs the change at once. Tapping the already selected Stroke, Shadow,
 * Glow or Outline button instead calls one method of the parent's CollapsedTextListener per
 * button. The listener is bound in onAttach and cleared in onDetach, while state observation and
 * click wiring start in onViewCreated.
 */
package com.brivirel.logomaker.androidApp.editor.tools.effects.text.collapsed

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.logo.maker.R
import com.brivirel.logomaker.androidApp.editor.databinding.FragmentEffectsBinding
import com.brivirel.logomaker.androidApp.editor.tools.effects.text.TextEffectsViewModel
import com.brivirel.logomaker.shared.domain.entity.Color
import com.brivirel.logomaker.shared.domain.entity.contentType.TextEffect
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Collapsed text effects panel
 */
internal class CollapsedTextEffectsFragment : Fragment(R.layout.fragment_effects) {

    private val binding by viewBinding(FragmentEffectsBinding::bind)
    private val viewModel by viewModel<TextEffectsViewModel>()
    private var listener: CollapsedTextListener? = null

    /**
     * Built from the binding on each access, so it reflects the current view.
     */
    private val imageViews get() = run {
        binding.run {
            listOf(noneImageView, strokeImageView, shadowImageView, glowImageView, outlineImageView)
        }
    }

    private fun observeState() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, even while
        // the fragment itself lives on.
        viewModel.state.observe(viewLifecycleOwner, ::updateSelection)
    }

    private fun updateSelection(currentTextEffect: TextEffect) {
        // Clearing the old selection before setting the new one keeps a single button selected;
        // when both are the same view, it ends up selected.
        val currentlySelected = imageViews.find { it.isSelected }
        val newlySelected = when(currentTextEffect) {
            TextEffect.NoEffect -> binding.noneImageView
            is TextEffect.Stroke -> binding.strokeImageView
            is TextEffect.Shadow -> binding.shadowImageView
            is TextEffect.Glow -> binding.glowImageView
            is TextEffect.Outline -> binding.outlineImageView
        }
        currentlySelected?.isSelected = false
        newlySelected.isSelected = true
    }

    private fun setupClickListeners() {
        binding.noneImageView.setOnClickListener(::onNoneClicked)
        binding.strokeImageView.setOnClickListener(::onStrokeClicked)
        binding.shadowImageView.setOnClickListener(::onShadowClicked)
        binding.glowImageView.setOnClickListener(::onGlowClicked)
        binding.outlineImageView.setOnClickListener(::onOutlineClicked)
    }

    private fun onNoneClicked(view: View) {
        // None has no selected branch, so tapping it while selected still reaches setEffect, which
        // ignores an unchanged effect.
        viewModel.setEffect(TextEffect.NoEffect, remember = true)
    }

    private fun onStrokeClicked(view: View) {
        if (view.isSelected) {
            listener?.onTextOpen()
        } else {
            viewModel.setEffect(TextEffect.Stroke(0L, 3f, Color("#7C45F3")), remember = true)
        }
    }

    private fun onShadowClicked(view: View) {
        if (view.isSelected) {
            listener?.onFontOpen()
        } else {
            viewModel.setEffect(TextEffect.Shadow(0L, 0f, 20f, 7f, 77f, Color(0, 0, 0)), remember = true)
        }
    }

    private fun onGlowClicked(view: View) {
        if (view.isSelected) {
            listener?.onFontClose()
        } else {
            viewModel.setEffect(TextEffect.Glow(0L, 0f, 0f, 7f, 255f, Color("#FFD748")), remember = true)
        }
    }

    private fun onOutlineClicked(view: View) {
        if (view.isSelected) {
            listener?.onTextClose()
        } else {
            viewModel.setEffect(TextEffect.Outline(0L, 6f, Color("#7C45F3")), remember = true)
        }
    }

    /**
     * Both steps need the view, so they run here rather than in onAttach.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeState()
        setupClickListeners()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment must implement CollapsedTextListener, otherwise the cast throws when the
        // fragment is attached.
        listener = requireParentFragment() as CollapsedTextListener
    }

    override fun onDetach() {
        super.onDetach()
        // Released here to pair with the cast in onAttach; the ?. calls then do nothing if
        // reached.
        listener = null
    }
}
