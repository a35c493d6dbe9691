/*
 * Lists the available shapes and adds the tapped one to the canvas. The view model's shapes
 * LiveData is observed with the view's lifecycle, and each emission builds a new adapter. That
 * adapter's click callback passes the shape with its width and height to the view model and then
 * calls dismiss().
 */
package com.brivirel.logomaker.androidApp.editor.shapes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.logomaker.androidApp.base.BaseFragment
import com.brivirel.logomaker.androidApp.base.applyBottomPaddingInsets
import com.brivirel.logo.maker.R
import com.brivirel.logomaker.androidApp.editor.databinding.FragmentShapesBinding
import com.brivirel.logomaker.androidApp.editor.shapes.list.ShapeListAdapter
import io.github.aakira.napier.Napier
import org.koin.androidx.viewmodel.ext.android.viewModel

class ShapesFragment : BaseFragment() {
    private val viewModel: ShapesViewModel by viewModel()
    /**
     * The binding attaches to the view returned from onCreateView, so it can only be read after
     * that view exists.
     */
    private val binding by viewBinding(FragmentShapesBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstance: Bundle?
    ): View {
        // The layout is inflated by hand here, and the binding delegate binds to it afterwards.
        return inflater.inflate(R.layout.fragment_shapes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureRecyclerView()
        observeShapes()
    }

    private fun configureRecyclerView() {
        binding.shapesRecyclerView.applyBottomPaddingInsets()
    }

    private fun observeShapes() {
        // With viewLifecycleOwner, updates stop once the view is destroyed, so the adapter is
        // never set on a binding whose view is gone.
        viewModel.shapes.observe(viewLifecycleOwner) {
            binding.shapesRecyclerView.adapter = ShapeListAdapter(it) {
                    shape, width, height ->
                Napier.d("onShapeClick $shape width $width height $height")
                viewModel.addShapeLayer(shape, width, height)
                dismiss()
            }
        }
    }
}
