/*
 * Lets the user choose left, center or right text alignment from three icons. Clicks only send the
 * choice to the view model. The highlight follows the observed state, so an icon changes only once
 * the view model publishes the new alignment. Equal consecutive alignments are dropped before they
 * reach onTextAlignChanged.
 */
package com.brivirel.logomaker.androidApp.editor.tools.textAlign

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Transformations
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.logomaker.androidApp.editor.LayoutRes
import com.brivirel.logomaker.androidApp.editor.databinding.FragmentTextAlignBinding
import com.brivirel.logomaker.shared.domain.entity.contentType.TextAlignment
import com.brivirel.logomaker.shared.presentation.editor.viewModels.layerTools.textAlignment.TextAlignmentViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class TextAlignFragment : Fragment(LayoutRes.fragment_text_align) {
    private val viewModel: TextAlignmentViewModel by viewModel()

    private val binding: FragmentTextAlignBinding by viewBinding(FragmentTextAlignBinding::bind)

    /**
     * Read on each use, so it holds the current view's icons; the list is searched to find the
     * current selection.
     */
    private val imageViews: List<ImageView> get() = run {
        listOf(binding.alignLeftImageView, binding.alignCenterImageView, binding.alignRightImageView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.alignLeftImageView.setOnClickListener { onLeftClick(it) }
        binding.alignCenterImageView.setOnClickListener { onCenterClick(it) }
        binding.alignRightImageView.setOnClickListener { onRightClick(it) }

        // Observing with viewLifecycleOwner stops updates when the view is destroyed, and a
        // recreated view receives the current value again.
        val state = Transformations.distinctUntilChanged(viewModel.state)
        state.observe(viewLifecycleOwner) { textAlign ->
            onTextAlignChanged(textAlign)
        }
    }

    private fun onLeftClick(view: View) {
        viewModel.setAlignment(TextAlignment.LEFT)
    }

    private fun onCenterClick(view: View) {
        viewModel.setAlignment(TextAlignment.CENTER)
    }

    private fun onRightClick(view: View) {
        viewModel.setAlignment(TextAlignment.RIGHT)
    }

    private fun onTextAlignChanged(textAlign: TextAlignment) {
        // Clearing the old icon before setting the new one means that when both are the same view,
        // it still ends up selected.
        val selected = imageViews.firstOrNull{ it.isSelected }

        val new = when(textAlign) {
            TextAlignment.LEFT -> binding.alignLeftImageView
            TextAlignment.CENTER -> binding.alignCenterImageView
            TextAlignment.RIGHT -> binding.alignRightImageView
        }

        selected?.isSelected = false
        new.isSelected = true
    }
}
