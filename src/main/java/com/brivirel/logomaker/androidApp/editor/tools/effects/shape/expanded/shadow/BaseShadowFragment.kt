/*
 * Base panel for shadow settings. When the view is created, it sets the title, caps the blur
 * slider at 50, and then runs the subclass hooks setupSliders and observeState around wiring the
 * collapse click. onAttach takes both listeners from the parent fragment, and onDetach clears
 * them. The view model is fetched lazily on first use, and it is told to apply any pending effect
 * when the view is destroyed.
 */
package com.brivirel.logomaker.androidApp.editor.tools.effects.shape.expanded.shadow

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.logomaker.androidApp.editor.LayoutRes
import com.brivirel.logomaker.androidApp.editor.databinding.FragmentShadowSettingsBinding
import com.brivirel.logomaker.androidApp.editor.tools.LayerRequester
import com.brivirel.logomaker.androidApp.editor.tools.effects.CornerBackground
import com.brivirel.logomaker.androidApp.editor.tools.effects.shape.ShapeEffectsViewModel
import com.brivirel.logomaker.androidApp.editor.tools.effects.shape.expanded.ExpandedShapeListener
import com.brivirel.logomaker.shared.data.toArgb
import com.brivirel.logomaker.shared.domain.entity.Color
import org.koin.androidx.viewmodel.ext.android.getViewModel

abstract class BaseShadowFragment : Fragment(LayoutRes.fragment_shadow_settings) {

    /**
     * Set only in onAttach and cleared in onDetach, so callers must use ?. because it is null
     * outside that window.
     */
    var parentListener: LayerRequester? = null
        private set

    private var expandedListener: ExpandedShapeListener? = null

    val binding by viewBinding(FragmentShadowSettingsBinding::bind)

    /**
     * Lazy because resources needs an attached context, so it must not be touched before onAttach.
     */
    val effectsHelper by lazy { CornerBackground(resources) }

    abstract val titleRes: Int

    val shapeViewModel by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel<ShapeEffectsViewModel>()
    }

    /**
     * A click on the section header asks the parent to collapse this panel.
     */
    fun setupCloseListener() {
        binding.sectionBinding.root.setOnClickListener {
            expandedListener?.onShapeCollapse()
        }
    }

    fun setupTitle() {
        binding.titleText.setText(titleRes)
    }

    abstract fun setupSliders()

    abstract fun observeState()

    fun showColor(color: Color) {
        binding.sectionBinding.root.background =
            effectsHelper.createBackground(color.toArgb())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is expected to implement both listeners
        val parent = requireParentFragment()
        // requireParentFragment throws if the fragment is not nested, and each cast throws if the
        // parent lacks that interface.
        parentListener = parent as LayerRequester

        expandedListener = parent as ExpandedShapeListener
    }

    override fun onDestroyView() {
        // Called before super so that slider changes sent with immediate = false are applied
        // before the panel's view goes away.
        shapeViewModel.applyPendingEffect()
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        parentListener = null
        expandedListener = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        setupTitle()

        // Set before the subclass hooks run, so blur values from state are shown against a maximum
        // of 50.
        binding.blurSlider.setMaxValue(50f)

        setupSliders()
        setupCloseListener()
        // Runs after the sliders are bound, so the first state update fills sliders that are
        // already wired.
        observeState()
    }
}
