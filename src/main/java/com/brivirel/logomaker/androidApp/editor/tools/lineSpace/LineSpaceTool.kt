/*
 * Line-spacing range tool that applies each range change live to the text layers the host
 * supplies. When the change finishes, it sends each such layer's transform paired with its line
 * spacing to the view model.
 */
package com.brivirel.logomaker.androidApp.editor.tools.lineSpace

import com.brivirel.logomaker.androidApp.editor.tools.range.BaseRangeFragment
import com.brivirel.logomaker.androidApp.editor.view.layers.TextLayer
import com.brivirel.logomaker.shared.presentation.editor.viewModels.layerTools.rangeViewModels.TextLineHeightViewModel
import io.github.aakira.napier.Napier
import org.koin.androidx.viewmodel.ext.android.viewModel

class LineSpaceTool : BaseRangeFragment() {
    private val precision: Int = 4
    override val viewModel: TextLineHeightViewModel by viewModel()

    override fun onRangeChanged(value: Float) {
        Napier.d("applyNewLetterSpace $value")
        toolsHost?.requestLayers { toolLayer ->
            if (toolLayer is TextLayer) {
                toolLayer.changeLineSpacing(value)
            }
        }
    }

    override fun onValueChangeFinished(value: Float) {
        toolsHost?.requestLayers { toolLayer ->
            if (toolLayer is TextLayer) {
                // The pair carries the spacing the layer reports after the live updates, not the
                // raw range value.
                viewModel.dispatchValue(toolLayer.transform to toolLayer.getLineSpacing())
            }
        }
    }

    override fun getMaxLength(): Int = precision
}
