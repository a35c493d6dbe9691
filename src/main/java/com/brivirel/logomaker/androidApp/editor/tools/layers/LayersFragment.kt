/*
 * Shows the editor's layers as a reorderable list of thumbnails, each row with a delete button and
 * a drag handle. On attach it finds a LayerViewProvider among the sibling fragments under its
 * NavHostFragment parent. The adapter is built lazily when onViewCreated first uses it, and it
 * draws the thumbnails from that provider. A delete goes to the view model at once and is also
 * removed from the adapter's list. A drag reorders the adapter's list, and commitReordering then
 * sends the whole order to the view model. When no ids remain, the list is hidden and a
 * placeholder is inflated in its place.
 */
package com.brivirel.logomaker.androidApp.editor.tools.layers

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.logomaker.androidApp.base.BaseFragment
import com.brivirel.logomaker.androidApp.base.applyBottomMarginInsets
import com.brivirel.logomaker.androidApp.base.applyBottomPaddingInsets
import com.brivirel.logo.maker.R
import com.brivirel.logomaker.androidApp.editor.databinding.FragmentLayersBinding
import com.brivirel.logomaker.androidApp.editor.tools.layers.list.LayerViewProvider
import com.brivirel.logomaker.androidApp.editor.tools.layers.list.LayersAdapter
import com.brivirel.logomaker.androidApp.editor.tools.layers.list.gestures.ItemDragCallback
import com.brivirel.logomaker.androidApp.editor.tools.layers.list.gestures.ItemDropCallback
import com.brivirel.logomaker.shared.presentation.editor.viewModels.LayerListViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class LayersFragment : BaseFragment(), ItemDragCallback {

    private val viewModel: LayerListViewModel by viewModel()

    private var layerViewProvider: LayerViewProvider? = null

    private val binding by viewBinding(FragmentLayersBinding::bind)
    /**
     * ItemDropCallback is given commitReordering to call, and drags only take effect once
     * setupRecyclerView attaches this helper to the list.
     */
    private val itemTouchHelper = ItemTouchHelper(ItemDropCallback(::commitReordering))

    private val cornerRadius by lazy { resources.getDimension(R.dimen.layer_corner_radius) }
    private val layersAdapter by lazy {
        // requireNotNull throws if this is first read before onAttach or after onDetach.
        // onViewCreated reads it first, while the provider is set, and the lazy value is then
        // kept.
        LayersAdapter(viewModel.layerIds, requireNotNull(layerViewProvider), ::dropLayer, this, cornerRadius)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_layers, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
        updateEmptyState()
        binding.layersHintTextView.setHintText()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        layerViewProvider = findLayerViewProvider()
    }

    override fun onDragStarted(viewHolder: RecyclerView.ViewHolder) {
        itemTouchHelper.startDrag(viewHolder)
    }

    private fun commitReordering() {
        // Sends the adapter's current order, already rearranged in place by canHandleSwipe, as the
        // new layer order.
        viewModel.updateLayerIds(layersAdapter.layerIds)
    }

    private fun updateEmptyState() {
        if (layersAdapter.layerIds.isEmpty()) {
            showEmptyHint()
        }
    }

    private fun showEmptyHint() {
        with(binding) {
            itemList.visibility = View.GONE
            layersHintTextView.visibility = View.INVISIBLE
            // A ViewStub can be inflated only once. After the list is hidden no row remains to
            // delete, so dropLayer cannot reach this path a second time.
            placeholderStub.inflate().findViewById<TextView>(R.id.emptyLayersTextView).apply {
                applyBottomMarginInsets(true)
                setOnClickListener { dismiss() }
            }
        }
    }

    private fun dropLayer(position: Int, id: String) {
        viewModel.deleteLayer(id)
        // Subtracting the id builds a new list without its first match, so the adapter's data
        // changes before the row is animated out.
        layersAdapter.apply { layerIds = layerIds - layersAdapter.layerIds[position] }
        layersAdapter.notifyItemRemoved(position)
        updateEmptyState()
    }

    private fun findLayerViewProvider(): LayerViewProvider {
        // Requires the parent to be a NavHostFragment with at least one LayerViewProvider among
        // its children. The last match is used, and a cast throws if either condition fails.
        val list = (parentFragment as NavHostFragment).childFragmentManager.fragments
        return list.findLast { it is LayerViewProvider } as LayerViewProvider
    }

    override fun onDetach() {
        layerViewProvider = null
        super.onDetach()
    }

    private fun setupRecyclerView() {
        with(binding) {
            itemList.applyBottomPaddingInsets()
            itemList.adapter = layersAdapter

            itemTouchHelper.attachToRecyclerView(itemList)
        }
    }

    private fun TextView.setHintText() {
        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_layers_hint)
        val firstString = context.getString(R.string.layers_hint_first_part)
        val lastString = context.getString(R.string.layers_hint_second_part)
        // Points at the middle of the three spaces. For a first part of length 3, indices 3, 4 and
        // 5 are spaces and the image covers index 4, leaving one space on each side.
        val imageIndex = firstString.length + 1
        val span = SpannableString("${firstString}   $lastString") //three space for gap between strings
        // Without the drawable, the hint shows as plain text with the three-space gap.
        drawable?.let {
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
            val imageSpan = ImageSpan(it, ImageSpan.ALIGN_BOTTOM)
            span.setSpan(
                imageSpan,
                imageIndex,
                imageIndex + 1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        text = span
    }
}
