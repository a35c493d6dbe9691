/*
 * A full-screen font picker where the user searches fonts, taps tag chips to fill the search
 * field, and picks a font that is applied through the editor before the screen closes. Search text
 * goes to the view model, and its state comes back through observeState, which rebuilds the tag
 * row and the font list (recent fonts, a divider, then the main fonts) and scrolls to the selected
 * font. The font tool is looked up among the NavHostFragment's child fragments at attach and
 * cleared at detach. Keyboard insets pad the empty-results view while the view exists, and the
 * window's soft-input mode is swapped in onCreate and restored in onDestroy.
 */
package com.brivirel.logomaker.androidApp.editor.tools.font.expanded

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.distinctUntilChanged
import androidx.navigation.fragment.NavHostFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.logomaker.androidApp.base.BaseFragment
import com.brivirel.logomaker.androidApp.base.InsetsListener
import com.brivirel.logomaker.androidApp.base.applyBottomPaddingInsets
import com.brivirel.logomaker.androidApp.base.search.SearchLayout
import com.brivirel.logomaker.androidApp.diffAdapter.DiffRecyclerAdapter
import com.brivirel.logomaker.androidApp.diffAdapter.RecyclerContentItem
import com.brivirel.logomaker.androidApp.diffAdapter.staticItem.StaticItemFactory
import com.brivirel.logomaker.androidApp.editor.EditorFragment
import com.brivirel.logo.maker.R
import com.brivirel.logomaker.androidApp.editor.databinding.FragmentExpandedFontBinding
import com.brivirel.logomaker.androidApp.editor.tools.colors.adapter.SpacingDecoration
import com.brivirel.logomaker.androidApp.editor.tools.font.FontTransformProvider
import com.brivirel.logomaker.androidApp.editor.tools.font.expanded.adapter.FontAdapter
import com.brivirel.logomaker.androidApp.editor.tools.font.expanded.adapter.FontItem
import com.brivirel.logomaker.androidApp.editor.tools.font.expanded.adapter.FontViewHolderFactory
import com.brivirel.logomaker.androidApp.editor.tools.font.expanded.tags.TagAdapter
import com.brivirel.logomaker.androidApp.editor.tools.font.expanded.tags.TagItem
import com.brivirel.logomaker.androidApp.editor.tools.font.expanded.tags.TagViewHolderFactory
import com.brivirel.logomaker.shared.presentation.editor.viewModels.layerTools.fontSelection.ExpandedFontSelectionViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ExpandedFontsFragment : BaseFragment() {
    /**
     * Resolved through Koin on first access, which in practice is setupSearch's listener or
     * observeState, both from onViewCreated.
     */
    private val fontSelectionViewModel: ExpandedFontSelectionViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel<ExpandedFontSelectionViewModel>()
    }
    private val binding by viewBinding(FragmentExpandedFontBinding::bind)

    /**
     * Lazy because it reads the binding, which only works once the view exists; onViewCreated
     * triggers the first access via setupSearch.
     */
    private val searchViewHolder: SearchLayout by lazy {
        SearchLayout(binding.searchLayout.root)
    }

    /**
     * Stays null if there is no activity or window in onCreate, and then onDestroy restores
     * nothing.
     */
    private var savedSoftInputMode: Int? = null

    /**
     * Tapping a tag replaces the search field's text with that tag.
     */
    private val tagsAdapter: TagAdapter = TagAdapter { tag ->
        searchViewHolder.setText(tag)
    }

    /**
     * applyFont runs before dismiss, so the font tool is still available when the transform is
     * looked up.
     */
    private val fontNameAdapter: FontAdapter = FontAdapter { fontName ->
        applyFont(fontName)
        dismiss()
    }

    private var fontTool: FontTransformProvider? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws if no EditorFragment is found (see findEditorFragment) or if the one found does
        // not implement FontTransformProvider.
        fontTool = findEditorFragment() as FontTransformProvider
    }

    /**
     * Only the keyboard's bottom inset is applied, so the empty-results message stays above the
     * keyboard, and the other three paddings are kept as they are.
     */
    private val insetsObserver: (WindowInsetsCompat) -> Unit = { insets ->
        val bottomInsets =
            insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        binding.noSearchResultsFrameLayout.setPadding(
            binding.noSearchResultsFrameLayout.paddingLeft,
            binding.noSearchResultsFrameLayout.paddingTop,
            binding.noSearchResultsFrameLayout.paddingRight,
            bottomInsets
        )

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Let the window resize for the keyboard; the previous mode is restored in onDestroy
        savedSoftInputMode = activity?.window?.attributes?.softInputMode
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSearch()
        setupTags()
        setupFontList()
        registerInsetsObserver()
        observeState()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_expanded_font, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        savedSoftInputMode?.let { mode ->
            activity?.window?.setSoftInputMode(mode)
        }

    }

    override fun onDestroyView() {
        (activity as InsetsListener).removeInsetsListener(insetsObserver)
        super.onDestroyView()
    }

    override fun onDetach() {
        fontTool = null
        super.onDetach()
    }

    private fun registerInsetsObserver() {
        (activity as InsetsListener).addInsetsListener(insetsObserver)
    }

    private fun setupSearch() {
        searchViewHolder.setOnSearchTextChangedListener { changedSearchQuery ->
            fontSelectionViewModel.setSearchRequest(changedSearchQuery)
        }
    }

    private fun setupFontList() {
        binding.listView.apply {
            adapter = fontNameAdapter
            applyBottomPaddingInsets()
        }
    }

    private fun setupTags() {
        binding.footerList.apply {
            adapter = tagsAdapter
            addItemDecoration(
                SpacingDecoration(
                    resources = resources,
                    middleSpacingRes = R.dimen.font_tags_spacing,
                    firstSpacingRes = R.dimen.font_tags_edge_spacing,
                    lastSpacingRes = R.dimen.font_tags_edge_spacing
                )
            )
        }
    }

    private fun observeState() {
        // Equal consecutive states are skipped, and observing with viewLifecycleOwner stops
        // updates when the view is destroyed.
        fontSelectionViewModel.state.distinctUntilChanged().observe(viewLifecycleOwner) { state ->
            if (state == null) return@observe
            setTags(state.tags)
            // updateLists must run before scrolling, because the returned position indexes into
            // the list it has just built.
            val needScroll = updateLists(state)

            binding.listView.scrollToPosition(needScroll)
        }
    }

    private fun updateLists(state: ExpandedFontSelectionViewModel.ExpandedState): Int {
        var newScrollPosition: Int = -1

        // Recent fonts come first, followed by a divider item. When there are no recent fonts,
        // neither the recent part nor the divider appears.
        val list: List<RecyclerContentItem> = if (state.recentlyUsedFonts.isNotEmpty()) {
            val (recentItems: List<RecyclerContentItem>, recentSelected: Int) = buildFontItems(state.recentlyUsedFonts)
            newScrollPosition = recentSelected
            val header: RecyclerContentItem = StaticItemFactory.create(R.layout.item_fonts_divider)
            recentItems + header
        } else {
            listOf()
        }
        // The selection in the recent part takes priority; the main part's selection is used only
        // when no recent font is selected.
        val (mainItems: List<RecyclerContentItem>, mainSelected: Int) = buildFontItems(state.fonts)

        // No selection among the recent fonts: point at the selected font in the main part
        if (newScrollPosition < 0) {
            // Example: 3 recent fonts with none selected give a list of size 4 with the divider,
            // so a main selection at index 5 scrolls to 9. If nothing is selected anywhere, the
            // result is 4 + (-1) = 3, the divider; with no recent fonts and no selection it is -1.
            newScrollPosition = list.size + mainSelected
        }
        val newListItems = list + mainItems

        fontNameAdapter.updateItems(newListItems)

        // An empty result shows the no-results view in place of the list.
        if (newListItems.isEmpty()) {
            binding.noSearchResultsFrameLayout.visibility = View.VISIBLE
            binding.listView.visibility = View.GONE
        } else {
            binding.noSearchResultsFrameLayout.visibility = View.GONE
            binding.listView.visibility = View.VISIBLE
        }
        return newScrollPosition
    }

    /**
     * Returns the built items and the index of the selected font, or -1 when none is selected; if
     * several are selected, the last one wins. Item ids are positions within this sublist, so the
     * recent and main parts both start at id 0.
     */
    private fun buildFontItems(list: List<ExpandedFontSelectionViewModel.UIFont>): Pair<List<RecyclerContentItem>, Int> {
        val viewType = FontViewHolderFactory.viewType
        var recentSelected: Int = -1
        val fontItems: List<FontItem> = list.mapIndexed { index, font ->
            if (font.isSelected) recentSelected = index
            FontItem(itemId = index, font = font)
        }
        val createRecyclerItems: List<RecyclerContentItem> = DiffRecyclerAdapter.createRecyclerItems(viewType, fontItems)
        return Pair(createRecyclerItems, recentSelected)
    }

    private fun setTags(tags: List<String>) {
        // Each tag's id is its position in the list.
        tagsAdapter.updateItems(tags.mapIndexed { index, tag ->
            RecyclerContentItem(
                TagViewHolderFactory.viewType,
                TagItem(itemId = index, tag = tag)
            )
        })
    }

    private fun applyFont(fontName: String) {
        val findTransform =
            (fontTool ?: throw IllegalArgumentException("Required value was null.")).findTransform(fontName)
        fontSelectionViewModel.applyFont(fontName, findTransform, false, true)
    }

    private fun findEditorFragment(): Fragment {
        // Assumes this fragment is hosted directly by a NavHostFragment and takes the last
        // EditorFragment among its child fragments; the cast fails otherwise.
        val fm = (parentFragment as NavHostFragment)
            .childFragmentManager
        return fm.fragments.lastOrNull { it is EditorFragment }
            ?: throw NullPointerException("null cannot be cast to non-null type androidx.fragment.app.Fragment")
    }
}
