/*
 * Opacity range tool that sets each supplied layer's alpha live while the range moves. It
 * dispatches only the final value to the view model.
 */
package com.brivirel.logomaker.androidApp.editor.tools.opacity

import com.brivirel.logomaker.androidApp.editor.tools.range.BaseRangeFragment
import com.brivirel.logomaker.shared.presentation.editor.viewModels.layerTools.rangeViewModels.OpacityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class OpacityTool : BaseRangeFragment() {

    override val viewModel: OpacityViewModel by viewModel()

    private val precision: Int = 3

    override fun onRangeChanged(value: Float) {

        toolsHost?.requestLayers { toolLayer ->
            toolLayer?.updateAlpha(value)
        }
    }

    override fun onValueChangeFinished(value: Float) {
        viewModel.dispatchValue(value)
    }

    override fun getMaxLength(): Int = precision

    /**
     * Shows a whole percentage, so 0.456 becomes 45.6 and displays 45.
     */
    override fun formatValue(value: Float): String = (value * 100).toInt().toString()

}
