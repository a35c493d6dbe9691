/*
 * Shows four effect buttons for a shape layer (none, stroke, shadow, glow) and marks the one that
 * matches the effect reported by ShapeEffectsViewModel. Observation starts in onViewCreated, so
 * the selection follows the view model from the first value it delivers. Tapping an unselected
 * button sends a preset effect to the view model through changeEffect. Tapping the button that is
 * already selected goes to the parent fragment's CollapsedShapeListener instead. That listener is
 * taken from the parent in onAttach and dropped in onDestroyView.
 */
package com.brivirel.logomaker.androidApp.editor.tools.effects.shape.collapsed

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.logo.maker.R
import com.brivirel.logomaker.androidApp.editor.databinding.FragmentShapeEffectsBinding
import com.brivirel.logomaker.androidApp.editor.tools.effects.shape.ShapeEffectsViewModel
import com.brivirel.logomaker.shared.domain.entity.Color
import com.brivirel.logomaker.shared.domain.entity.contentType.LayerEffect
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class ShapeEffectsCollapsedFragment : Fragment(R.layout.fragment_shape_effects) {

    private val binding by viewBinding { fragment ->
        FragmentShapeEffectsBinding.bind(fragment.requireView())
    }

    private val viewModel by viewModel<ShapeEffectsViewModel>()

    /**
     * Null until onAttach and again after onDestroyView; the safe calls made through it do nothing
     * while it is null.
     */
    private var listener: CollapsedShapeListener? = null

    /**
     * Read on each use, so it holds the current view's buttons; the list is searched to find the
     * currently selected button.
     */
    private val imageViews: List<ImageView> get() = run {
        listOf(binding.noneImageView, binding.strokeImageView, binding.shadowImageView, binding.glowImageView)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeState()
        setupClickListeners()
    }

    private fun onTextEffectChanged(currentTextEffect: LayerEffect) {
        // The old selection is cleared before the new one is set. If the effect type does not
        // change (for example one Stroke replaced by another Stroke), the same view is set false
        // and then true, so it stays selected. The reverse order would leave no button selected.
        val selectedView = imageViews.find { it.isSelected }
        val newSelectedView = when (currentTextEffect) {
            LayerEffect.NoEffect -> binding.noneImageView
            is LayerEffect.Stroke -> binding.strokeImageView
            is LayerEffect.Shadow -> binding.shadowImageView
            is LayerEffect.Glow -> binding.glowImageView
        }
        selectedView?.isSelected = false
        newSelectedView.isSelected = true
    }

    private fun observeState() {
        // Bound to viewLifecycleOwner, so the observer is removed together with the view and never
        // touches binding afterwards. LiveData also replays the current value when the view
        // starts, which sets the first selection.
        viewModel.state.observe(viewLifecycleOwner) { onTextEffectChanged(it) }
    }

    private fun setupClickListeners() {
        with(binding) {
            noneImageView.setOnClickListener { onNoneClicked(it) }
            strokeImageView.setOnClickListener { onStrokeClicked(it) }
            shadowImageView.setOnClickListener { onShadowClicked(it) }
            glowImageView.setOnClickListener { onGlowClicked(it) }
        }
    }

    private fun onNoneClicked(view: View) {
        // Sent even when none is already selected, unlike the other three buttons, which only
        // forward to the listener in that case.
        viewModel.changeEffect(LayerEffect.NoEffect, true)
    }

    // A click on the already selected effect opens its settings, otherwise the effect is applied with defaults
    private fun onStrokeClicked(view: View) {
        if (view.isSelected) listener?.onShapeToggle()
        else {
            val initialEffect = LayerEffect.Stroke(
                0L,
                3f,
                0f,
                0f,
                0f,
                1f,
                Color("#7C45F3")
            )
            viewModel.changeEffect(initialEffect, true)
        }
    }

    private fun onShadowClicked(view: View) {
        // Same pattern as stroke: a selected button forwards to the listener through onShapeOpen,
        // and otherwise a preset Shadow is applied.
        if (view.isSelected) listener?.onShapeOpen()
        else {
            val initialEffect = LayerEffect.Shadow(
                0L,
                0f,
                20f,
                7f,
                77f,
                Color(0, 0, 0)
            )
            viewModel.changeEffect(initialEffect, true)
        }
    }

    private fun onGlowClicked(view: View) {
        // A selected glow button forwards to onShapeClose; otherwise a preset Glow is applied.
        if (view.isSelected) listener?.onShapeClose()
        else {
            val initialEffect = LayerEffect.Glow(
                0L,
                0f,
                0f,
                7f,
                255f,
                Color("#FFD748")
            )
            viewModel.changeEffect(initialEffect, true)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the parent fragment does not implement
        // CollapsedShapeListener.
        listener = requireParentFragment() as CollapsedShapeListener
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the reference to the parent fragment together with the view.
        listener = null
    }
}
