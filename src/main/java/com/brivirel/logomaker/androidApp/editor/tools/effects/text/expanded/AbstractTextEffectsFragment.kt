/*
 * Base fragment for the expanded text-effect panels. onAttach takes the parent fragment as both
 * the layer requester and the collapse listener, and onDetach clears both. onViewCreated then sets
 * the title, lets the subclass build its views, wires the collapse click and finally asks the
 * subclass to fill its content. Before the fragment pauses, onPause commits any pending effect on
 * the shared TextEffectsViewModel.
 */
package com.brivirel.logomaker.androidApp.editor.tools.effects.text.expanded

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.brivirel.logomaker.androidApp.editor.tools.LayerRequester
import com.brivirel.logomaker.androidApp.editor.tools.effects.CornerBackground
import com.brivirel.logomaker.androidApp.editor.tools.effects.text.TextEffectsViewModel
import com.brivirel.logomaker.shared.data.toArgb
import com.brivirel.logomaker.shared.domain.entity.Color
import org.koin.androidx.viewmodel.ext.android.viewModel

internal abstract class AbstractTextEffectsFragment(layoutId: Int) : Fragment(layoutId) {

    protected val textEffectsViewModel: TextEffectsViewModel by viewModel()
    /**
     * Lazy because Fragment.resources needs an attached context, so the drawable factory is only
     * created on first use after attach.
     */
    protected val effectsDrawableFactory: CornerBackground by lazy {
        CornerBackground(resources)
    }

    protected abstract fun getClickableView(): View
    protected abstract fun getTitleView(): TextView
    @StringRes protected abstract fun getTitleResId(): Int

    protected var editorHost: LayerRequester? = null
        private set
    private var effectsListener: ExpandedTextListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupTitle()
        setupViews()
        // Runs after setupViews, so a subclass that builds or replaces the clickable view there
        // still gets the collapse listener.
        setupClickListener()
        setupContent()
    }

    protected fun setupClickListener() {
        // effectsListener is null before attach and after detach, so a click then does nothing.
        getClickableView().setOnClickListener { effectsListener?.onTextCollapse() }
    }

    protected abstract fun setupContent()

    protected abstract fun setupViews()

    private fun setupTitle() {
        getTitleView().setText(getTitleResId())
    }


    protected fun applyColorBackground(color: Color) {
        // Replaces the whole background drawable on every call, so only the latest color is shown.
        getClickableView().background = effectsDrawableFactory.createBackground(color.toArgb())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment acts both as layer requester and as collapse listener
        val fragment = requireParentFragment()
        // requireParentFragment throws if there is no parent fragment, and a parent that does not
        // implement LayerRequester fails this cast.
        editorHost = fragment as LayerRequester
        effectsListener = fragment as ExpandedTextListener
    }

    override fun onPause() {
        // Runs before super.onPause, so the pending effect is committed every time the panel
        // leaves the foreground.
        textEffectsViewModel.commitPendingEffect()
        super.onPause()
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the detached fragment keeps no reference to its parent.
        editorHost = null
        effectsListener = null
    }

}
