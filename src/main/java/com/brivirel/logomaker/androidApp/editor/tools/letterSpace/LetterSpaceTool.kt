/*
 * Letter-spacing range tool that applies each range change live to the text layers the host
 * supplies. When the change finishes, it sends each layer's transform and spacing to the view
 * model.
 */
package com.brivirel.logomaker.androidApp.editor.tools.letterSpace

import com.brivirel.logomaker.androidApp.editor.tools.range.BaseRangeFragment
import com.brivirel.logomaker.androidApp.editor.view.layers.TextLayer
import com.brivirel.logomaker.shared.presentation.editor.viewModels.layerTools.rangeViewModels.TextKerningViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class LetterSpaceTool : BaseRangeFragment() {
    override val viewModel: TextKerningViewModel by viewModel()

    private val precision: Int = 4

    override fun onRangeChanged(value: Float) {
        // With no toolsHost nothing happens, and every layer is cast to TextLayer, so a non-text
        // layer throws ClassCastException.
        toolsHost?.requestLayers { toolLayer ->
            (toolLayer as TextLayer).changeLetterSpacing(value)
        }
    }

    override fun onValueChangeFinished(value: Float) {
        toolsHost?.requestLayers { toolLayer ->
            (toolLayer as TextLayer).also { layer ->
                viewModel.dispatchValue(Pair(layer.transform, layer.getLetterSpacing()))
            }
        }
    }

    override fun getMaxLength(): Int = precision

    /**
     * Truncates toward zero, so 3.9 shows as 3.
     */
    override fun formatValue(value: Float): String = value.toInt().toString()
}
