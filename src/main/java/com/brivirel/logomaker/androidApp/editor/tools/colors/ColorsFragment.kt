/*
 * Shows the colour strip in this order: a back item, a divider, the document's colours, a second
 * divider, then the global colours. The strip is rebuilt from ColorsViewModel state each time that
 * state changes. The view model is scoped to the parent fragment, which must also implement
 * ColorPaletteListener and receives the back tap. Tapping a colour stores its adapter position and
 * applies the colour. When the next state arrives, that position is marked selected, or the colour
 * is searched for if the position is invalid. The list then scrolls to it if it is off screen, and
 * the stored position is cleared.
 */
package com.brivirel.logomaker.androidApp.editor.tools.colors

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.logomaker.androidApp.diffAdapter.RecyclerContentItem
import com.brivirel.logomaker.androidApp.diffAdapter.staticItem.StaticItemFactory
import com.brivirel.logomaker.androidApp.editor.DimenRes
import com.brivirel.logomaker.androidApp.editor.LayoutRes
import com.brivirel.logomaker.androidApp.editor.databinding.FragmentColorsBinding
import com.brivirel.logomaker.androidApp.editor.tools.colors.adapter.ColorsAdapter
import com.brivirel.logomaker.androidApp.editor.tools.colors.adapter.SpacingDecoration
import com.brivirel.logomaker.androidApp.editor.tools.colors.adapter.specificColor.SpecificColorDelegate
import com.brivirel.logomaker.androidApp.editor.tools.colors.adapter.specificColor.SpecificColorItem
import com.brivirel.logomaker.shared.domain.entity.Color
import com.brivirel.logomaker.shared.presentation.editor.viewModels.ColorsViewModel
import io.github.aakira.napier.Napier
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.component.KoinComponent

class ColorsFragment : Fragment(LayoutRes.fragmentColors), KoinComponent {

    /**
     * Set in onAttach and cleared in onDetach, so it is null while the fragment is detached.
     */
    var listener: ColorPaletteListener? = null

    /**
     * Lazy, so the parent fragment is looked up on first use, after the fragment has been
     * attached.
     */
    private val viewModel: ColorsViewModel by lazy {
        requireParentFragment().getViewModel<ColorsViewModel>()
    }
    private val binding: FragmentColorsBinding by viewBinding(ColorsBindingFactory)

    /**
     * Adapter position of the user's last tap, kept only until the next state is turned into
     * items; NO_POSITION means there was no tap.
     */
    private var selectedColorIndex = RecyclerView.NO_POSITION

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupColorsList(binding.colorsRecycleView)
        observeState()
    }

    private fun setupColorsList(colorsRecycleView: RecyclerView) {
        val resource = colorsRecycleView.resources
        colorsRecycleView.addItemDecoration(
            SpacingDecoration(
                resource,
                DimenRes.colorsOuterSpacing,
                DimenRes.colorsItemSpacing,
                DimenRes.colorsDividerSpacing
            )
        )

        val backListener = View.OnClickListener { listener?.onPaletteReset() }
        val pickListener = ::applyNewSelection
        colorsRecycleView.adapter = ColorsAdapter(backListener, pickListener)
    }

    private fun applyNewSelection(position: Int, color: Color) {
        // The position must be stored before applyColor. The state this triggers then marks the
        // exact row that was tapped, even when the same colour also appears in the other section.
        selectedColorIndex = position
        viewModel.applyColor(color, pickerTrackName = "Short")
    }

    private fun observeState() {
        val colorsRecycleView = binding.colorsRecycleView
        // The RecyclerView must already have a LinearLayoutManager, or this cast throws.
        val layoutManager = colorsRecycleView.layoutManager as LinearLayoutManager
        // distinctUntilChanged drops a state that equals the previous one, so an unchanged state
        // does not rebuild or rescroll the list.
        viewModel.state
            .distinctUntilChanged()
            .observe(viewLifecycleOwner, Observer { state: ColorsViewModel.State? ->
                state?.let {
                    Napier.d("observeColorsViewModel $state")
                    val (items, indexToScroll) = buildColorItems(state)
                    val adapter = colorsRecycleView.adapter as ColorsAdapter
                    adapter.updateItems(items)
                    if (indexToScroll > RecyclerView.NO_POSITION) {
                        scrollToPositionIfNeeded(layoutManager, indexToScroll, colorsRecycleView)
                    }
                    // Clearing the stored tap makes later states, such as those from reloading in
                    // onResume, find the selection by colour.
                    selectedColorIndex = RecyclerView.NO_POSITION
                }
            })
    }

    /**
     * Every item starts unselected; resolveSelectedIndex then flips at most one of them to
     * selected.
     */
    private fun toAdapterItems(list: List<Color>): List<RecyclerContentItem> {
        return list.map { color: Color ->
            RecyclerContentItem(SpecificColorDelegate.LAYOUT_ID, SpecificColorItem(color, selected = false))
        }
    }

    private fun buildColorItems(
        state: ColorsViewModel.State
    ): Pair<List<RecyclerContentItem>, Int> {
        val documentColorsItems = toAdapterItems(state.documentColors)
        val globalColorsItems = toAdapterItems(state.globalColors)

        val divider = StaticItemFactory.create(LayoutRes.colorsDividerItem)
        // With 3 document colours and 2 global colours, this gives back at 0, a divider at 1,
        // document colours at 2 to 4, a divider at 5 and global colours at 6 and 7. The second
        // divider is a copy, so the list holds two separate divider objects.
        val result = listOf(
            StaticItemFactory.create(LayoutRes.colorsBackItem),
            divider,
        ) + documentColorsItems + divider.copy() + globalColorsItems

        return result to resolveSelectedIndex(state.selectedColor.color, result)
    }

    private fun scrollToPositionIfNeeded(
        layoutManager: LinearLayoutManager,
        indexToScroll: Int,
        colorsRecycleView: RecyclerView
    ) {
        // Both calls return NO_POSITION when no rows are laid out, and in that case no scroll
        // happens.
        val firstVisiblePos = layoutManager.findFirstVisibleItemPosition()
        val lastVisiblePos = layoutManager.findLastVisibleItemPosition()
        if (firstVisiblePos != RecyclerView.NO_POSITION && lastVisiblePos != RecyclerView.NO_POSITION
            && (indexToScroll < firstVisiblePos || indexToScroll > lastVisiblePos)
        ) {
            colorsRecycleView.scrollToPosition(indexToScroll)
        }
    }

    private fun resolveSelectedIndex(color: Color, items: List<RecyclerContentItem>): Int {
        // With 8 items and a stored position of 3 that holds a colour item, row 3 is marked and 3
        // is returned. A stored position of 1 (a divider) or 9 (past the end) is logged, and the
        // search by colour is used instead.
        return if (selectedColorIndex > RecyclerView.NO_POSITION) {
            if (items.size > selectedColorIndex) {
                val colorItem = items[selectedColorIndex].data
                if (colorItem is SpecificColorItem) {
                    colorItem.selected = true
                    selectedColorIndex
                } else {
                    Napier.e("userSelectedColorIndex is not index of SpecificColor item")
                    findColorIndex(items, color)
                }
            } else {
                Napier.e("userSelectedColorIndex is out of items index")
                findColorIndex(items, color)
            }
        } else {
            findColorIndex(items, color)
        }
    }

    private fun findColorIndex(
        items: List<RecyclerContentItem>,
        selectedColor: Color,
    ): Int {
        // The first match wins, so a colour present in both sections selects its document entry,
        // which comes earlier in the list.
        items.find {
            val itemData = it.data
            itemData is SpecificColorItem && itemData.color == selectedColor
        }?.also {
            (it.data as SpecificColorItem).selected = true
            // This return leaves findColorIndex itself, not just the also block, so NO_POSITION
            // below is reached only when nothing matched.
            return items.indexOf(it)
        }

        return RecyclerView.NO_POSITION
    }

    override fun onResume() {
        // Document colours are requested again on every resume, so colours added elsewhere in the
        // document show up when the user returns.
        viewModel.reloadDocumentColors()
        super.onResume()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the parent fragment does not implement
        // ColorPaletteListener, and throws IllegalStateException if there is no parent fragment.
        listener = requireParentFragment() as ColorPaletteListener
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Binds to the view already inflated from the layout passed to the Fragment constructor.
     * requireView throws if the binding is read before onCreateView has returned a view.
     */
    object ColorsBindingFactory : (Fragment) -> FragmentColorsBinding {
        override fun invoke(fragment: Fragment): FragmentColorsBinding {
            return FragmentColorsBinding.bind(fragment.requireView())
        }
    }

    companion object
}
