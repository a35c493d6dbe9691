/*
 * Turns the selected layer by horizontal scrolling and flips it with two buttons, while a dial and
 * a title show the angle. Scroll deltas rotate the layer's view directly through rotateBy, and the
 * layer's transform reaches the RotationViewModel only when scrolling stops; each flip is
 * dispatched at once. The parent fragment supplies layers as a LayerRequester and can push angles
 * back through onRotate once this fragment registers as its RotateListener. Scroll setup and state
 * observation wait for the first layout after the view is created.
 */
package com.brivirel.logomaker.androidApp.editor.tools.rotate

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.doOnNextLayout
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.logomaker.androidApp.editor.DimenRes
import com.brivirel.logomaker.androidApp.editor.LayoutRes
import com.brivirel.logomaker.androidApp.editor.databinding.FragmentRotateBinding
import com.brivirel.logomaker.androidApp.editor.tools.LayerRequester
import com.brivirel.logomaker.androidApp.editor.view.EditorFrameLayout
import com.brivirel.logomaker.shared.domain.entity.Transform
import com.brivirel.logomaker.shared.presentation.editor.viewModels.layerTools.rangeViewModels.RotationViewModel
import io.github.aakira.napier.Napier
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.roundToInt

class RotateFragment : Fragment(LayoutRes.fragment_rotate), RotateListener {

    private var toolsHost: LayerRequester? = null

    private val viewModel: RotationViewModel by viewModel()
    private val binding by viewBinding(RotateViewBindingFactory())

    /**
     * Starting horizontal offset used by initScroll: half of the rotation_scroll_width dimension.
     */
    private val halfWidth: Int by lazy {
        resources.getDimensionPixelOffset(DimenRes.rotation_scroll_width) / 2
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindFlipHorizontal()
        bindFlipVertical()

        // Waiting for layout lets scrollTo act on a measured scroll view, and observation starts
        // only after the scroll is set up.
        view.doOnNextLayout {
            initScroll()
            observeViewModel()
        }
    }

    /**
     * Called by the parent; this updates the title and the dial only, not the layer.
     */
    override fun onRotate(angle: Float) {
        applyAngle(angle)
    }

    /**
     * Adds the delta to the layer's currentRotation and rotates its view without the view model,
     * e.g. 12 plus 2 gives 14, then refreshes the selection when the parent is an
     * EditorFrameLayout. Nothing happens when no host is attached or the layer is null.
     */
    private fun rotateBy(value: Float) {
        toolsHost?.requestLayers {
            it?.run {
                val newValue = currentRotation + value
                rotateView(newValue)
                val parent = view.parent
                if (parent is EditorFrameLayout) {
                    parent.toolsLocator.refreshSelection()
                }
                applyAngle(newValue)
            }
        }
    }

    /**
     * Wraps into [0, 360): -30 becomes 330 and 725 becomes 5, because Kotlin's % keeps the sign of
     * the dividend.
     */
    private fun normalizeAngle(angle: Float): Float {
        val length = 360f
        return ((angle % length).let { if (it < 0) it + length else it })
    }

    /**
     * Sends the layer's current transform to the view model; it runs when scrolling stops.
     */
    private fun resetTransform() {
        toolsHost?.requestLayers {
            it?.run {
                viewModel.dispatchValue(transform)
            }
        }
    }

    /**
     * Builds the new transform from the layer's current one, so each click toggles the latest flip
     * state.
     */
    private fun updateTransform(f: (Transform) -> Transform) {
        toolsHost?.requestLayers {
            it?.run {
                val newTransform = f(transform)
                viewModel.dispatchValue(newTransform)
            }
        }
    }

    private fun bindFlipHorizontal() {
        binding.leftImage.setOnClickListener {
            updateTransform { viewTransform ->
                viewTransform.copy(isFlippedHorizontally = !viewTransform.isFlippedHorizontally)
            }
        }
    }


    private fun bindFlipVertical() {
        binding.rightImage.setOnClickListener {
            updateTransform { viewTransform ->
                viewTransform.copy(isFlippedVertically = !viewTransform.isFlippedVertically)
            }
        }
    }

    private fun initScroll() {
        with(binding.scrollView) {
            scrollTo(halfWidth, 0)
            setOnScrollListener(object : ObservableHorizontalScrollView.ScrollListener {
                override fun onScrollStopped(scrollView: ObservableHorizontalScrollView) {
                    Napier.d("onEndScroll ${scrollView.scrollX}")
                    resetTransform()
                }

                // x and oldX are successive scroll offsets, so a move from 300 to 400 turns the
                // layer by 2 degrees and one from 400 to 375 by -0.5.
                override fun onScrolled(
                    scrollView: ObservableHorizontalScrollView,
                    x: Int,
                    y: Int,
                    oldX: Int,
                    oldY: Int
                ) {
                    Napier.d("onScrollChanged oldScrollX $oldX, oldScrollY $oldY, scrollX $x, scrollY $y")
                    // Every 50 px of horizontal scroll turn the layer by one degree
                    rotateBy((x - oldX) / 50F)
                }
            })
        }
    }

    /**
     * State refreshes only the title; the dial moves through applyAngle.
     */
    private fun observeViewModel() {
        viewModel.state.observe(viewLifecycleOwner) {
            val value = it.currentValue
            Napier.d("state $it")

            showAngleText(value)
        }
    }

    private fun applyAngle(value: Float) {
        showAngleText(value)
        binding.rotationView.setAngleDegrees(value)
    }

    @SuppressLint("SetTextI18n")
    private fun showAngleText(value: Float) {
        // Rounds to one decimal after wrapping, e.g. -12.34 becomes 347.66, then 3476.6 rounds to
        // 3477, giving 347.7.
        val normalizedValue = (normalizeAngle(value) * 10).roundToInt() / 10F

        binding.titleText.text = "$normalizedValue °"
    }

    companion object {}
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent must implement both LayerRequester and RotateListenerHolder; either cast throws
        // otherwise.
        val parent = requireParentFragment()
        toolsHost = parent as LayerRequester
        (parent as RotateListenerHolder).setRotateListener(this)
    }

    override fun onDetach() {
        // Unregisters so that the parent stops calling onRotate on a detached fragment.
        toolsHost = null
        (parentFragment as RotateListenerHolder).setRotateListener(null)
        super.onDetach()
    }
}


/**
 * Binds through requireView, so it is valid only while the fragment has a view.
 */
private class RotateViewBindingFactory : (Fragment) -> FragmentRotateBinding {
    override fun invoke(fragment: Fragment): FragmentRotateBinding {
        return FragmentRotateBinding.bind(fragment.requireView())
    }
}
