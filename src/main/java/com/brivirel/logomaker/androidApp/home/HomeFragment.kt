/*
 * Hosts the home screen, which has a nested navigation host, a bottom navigation bar and a side
 * drawer that lists template categories. Categories from HomeViewModel fill the drawer and are
 * also passed to the dashboard templates model as an id-to-name map. Template events from the same
 * model show or hide a progress view and open the editor. Dashboard and My Designs screens call
 * back through the router and host interfaces to lock, toggle or unlock the drawer, or to switch
 * tabs. The drawer lock also follows the current navigation destination.
 */
package com.brivirel.logomaker.androidApp.home

import android.os.Bundle
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.brivirel.logomaker.androidApp.base.DialogHelper
import com.brivirel.logomaker.androidApp.base.applyBottomPaddingInsets
import com.brivirel.logomaker.androidApp.base.applyTopMarginInsets
import com.brivirel.logomaker.androidApp.base.setHeightFromBottomInset
import com.brivirel.logomaker.androidApp.base.navigation.navigateFromFragment
import com.brivirel.logomaker.androidApp.base.navigation.editor.EditDocumentParams
import com.brivirel.logomaker.androidApp.base.navigation.editor.EditorScreenKt.fromIndex
import com.brivirel.logomaker.androidApp.categories.data.entity.CategoriesError
import com.brivirel.logomaker.androidApp.categories.data.entity.CategoriesLoaded
import com.brivirel.logomaker.androidApp.categories.data.entity.DefaultCategory
import com.brivirel.logomaker.androidApp.dashboard.DashboardFragment
import com.brivirel.logomaker.androidApp.dashboard.data.entity.DashboardTab
import com.brivirel.logomaker.androidApp.dashboard.data.entity.SearchQuery
import com.brivirel.logomaker.androidApp.dashboard.model.DashboardConnectivityViewModel
import com.brivirel.logomaker.androidApp.dashboard.model.DashboardTemplatesViewModel
import com.brivirel.logomaker.androidApp.diffAdapter.DiffRecyclerAdapter
import com.brivirel.logomaker.androidApp.diffAdapter.RecyclerContentItem
import com.brivirel.logomaker.androidApp.diffAdapter.staticItem.StaticItemFactory
import com.brivirel.logomaker.androidApp.home.databinding.FragmentHomeBinding
import com.brivirel.logomaker.androidApp.home.drawer.CategoryDelegate
import com.brivirel.logomaker.androidApp.home.drawer.CategoryItem
import com.brivirel.logomaker.androidApp.home.drawer.DrawerAdapter
import com.brivirel.logomaker.androidApp.homeDomain.model.HomeViewModel
import com.brivirel.logomaker.androidApp.myDesigns.MyDesignsFragment
import com.brivirel.logomaker.androidApp.platforms.domain.analytics.AnalyticsEvent
import com.brivirel.logomaker.androidApp.platforms.domain.analytics.AnalyticsLogger
import com.brivirel.logomaker.androidApp.templates.data.entity.EmptyTemplateItem
import com.brivirel.logomaker.androidApp.templates.data.entity.LoadingTemplateItem
import com.brivirel.logomaker.androidApp.templates.data.entity.TemplateDataEvent
import com.brivirel.logomaker.androidApp.templates.data.entity.TemplateErrorEvent
import com.brivirel.logo.maker.R
import by.kirich1409.viewbindingdelegate.viewBinding
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import io.github.aakira.napier.Napier

class HomeFragment :
    Fragment(R.layout.fragment_home),
    DashboardFragment.DashboardRouter,
    MyDesignsFragment.DesignsHost {

    /**
     * Optional receiver for back clicks; onBackClicked does nothing while this is null.
     */
    private var listener: Callback? = null
    private val homeViewModel: HomeViewModel by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { getViewModel() }

    /**
     * Runs on a drawer category click and reads binding only then, so the adapter can be built
     * before the view exists. It closes the drawer, then sends the clicked value to the dashboard
     * as a query tagged with the Categories tab.
     */
    private val drawerAdapter = DrawerAdapter {
        binding.root.closeDrawers()
        dashboardModel.setDashboardResult(
            SearchQuery(
                query = it,
                source = DashboardTab.Categories
            )
        )
    }

    private val binding by viewBinding(FragmentHomeBinding::bind)

    private val dashboardViewModel: DashboardTemplatesViewModel by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel()
    }

    private val dashboardModel: DashboardConnectivityViewModel by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel()
    }

    /**
     * Resolved on first use from the child fragment manager, so it must not be read before the
     * view with homeNavHost has been inflated.
     */
    val navController: NavController by lazy {
        val navHost = childFragmentManager.findFragmentById(R.id.homeNavHost) as NavHostFragment
        navHost.navController
    }

    private val analytics: AnalyticsLogger by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { get() }

    /**
     * setupDrawer runs before the observers, so the drawer adapter is attached before categories
     * can be pushed into it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        setupBottomNavigation()
        setupDrawer()
        observeTemplates()
        observeCategories()
    }

    // Applies window insets to the root, drawer and content views
    private fun setupViews() {
        binding.root.setHeightFromBottomInset()
        binding.navigationView.setHeightFromBottomInset()
        binding.drawerContent.menuList.applyBottomPaddingInsets()
        binding.contentLinearLayout.applyTopMarginInsets()
    }

    private fun setupBottomNavigation() {
        // Binds the bottom menu item ids to destinations, so selecting an item navigates and
        // navigating highlights the matching item.
        binding.bottomNavigationView.setupWithNavController(navController)
    }

    /**
     * An expanded search holds the drawer shut; collapsing it allows the drawer to be swiped open
     * again.
     */
    override fun setSearchExpanded(isExpanded: Boolean) {
        if (isExpanded) {
            binding.root.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        } else {
            binding.root.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        }
    }

    override fun onBackClicked() {
        listener?.onAction()
    }

    override fun onSearchCollapsed() {
        // Acts as a toggle: the drawer closes if it is open and opens if it is not.
        binding.root.run {
            if (isOpen) {
                closeDrawers()
            } else {
                open()
            }
        }
    }

    private fun setupDrawer() {
        binding.drawerContent.menuList.adapter = drawerAdapter
        // Registered on the nested controller so the drawer lock follows each destination change.
        navController.addOnDestinationChangedListener(DestinationListener())
        binding.root.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

            override fun onDrawerOpened(drawerView: View) {
                // Logged each time the drawer finishes opening, whether by swipe or by
                // onSearchCollapsed.
                analytics.logEvent(AnalyticsEvent(name = "View Categories List"))
            }

            override fun onDrawerClosed(drawerView: View) {}

            override fun onDrawerStateChanged(newState: Int) {}
        })
    }

    private fun observeCategories() {
        homeViewModel.getCategories().observe(viewLifecycleOwner) {
            when (it) {
                is CategoriesLoaded -> {

                    // The drawer list always starts with a static header, followed by one row per
                    // loaded category. An empty category list therefore shows only the header.
                    val items = mutableListOf<RecyclerContentItem>().apply {
                        add(
                            StaticItemFactory.create(
                                R.layout.drawer_header
                            )
                        )
                        addAll(
                            DiffRecyclerAdapter.createRecyclerItems(
                                CategoryDelegate.LAYOUT_ID,
                                it.categories.map { item -> CategoryItem(item) }
                            )
                        )
                    }
                    // The drawer is refilled and the dashboard is reloaded from the same loaded
                    // result, so both show the same categories.
                    drawerAdapter.updateItems(items)
                    updateDashboardCategories(categories = it)
                }

                is CategoriesError -> {
                    // The dialog's action retries the download, and a later result comes back
                    // through this same observer.
                    DialogHelper.showDialog(requireContext()) {
                        homeViewModel.downloadCategories()
                    }
                }

                is DefaultCategory -> Unit
            }
        }
    }

    private fun observeTemplates() {
        homeViewModel.template.observe(viewLifecycleOwner) {
            when (it) {
                is LoadingTemplateItem -> {
                    binding.progress.visibility = View.VISIBLE
                }

                is TemplateDataEvent -> {
                    binding.progress.visibility = View.GONE
                    navigateFromFragment(
                        destinationId = R.id.editor,
                        navigationData = EditDocumentParams(it.templateIdsData.documentId,it.templateIdsData.templateId,fromIndex(it.launchSourceId))
                    )
                    // Called after navigation so the view model learns this data event has been
                    // handled.
                    homeViewModel.onTemplateDataConsumed()
                }

                is TemplateErrorEvent -> {
                    DialogHelper.showDialog(requireContext()) {
                        // The error is logged inside the dialog callback, not when the event
                        // arrives.
                        Napier.e("load template id ${it.templateId} error ${it.e}", tag = "HomeFragment")
                    }
                    binding.progress.visibility = View.GONE
                }

                is EmptyTemplateItem -> {
                    binding.progress.visibility = View.GONE
                }
            }
        }
    }

    fun setListener(listener: Callback?) {
        this.listener = listener
    }

    /**
     * With toMap, a repeated categoryId keeps the name of its last occurrence. For example, ids
     * 1→"A" and 1→"B" give {1="B"}.
     */
    private fun updateDashboardCategories(categories: CategoriesLoaded) {
        dashboardViewModel.loadDashboard(
            categories = categories.categories.map { it.categoryId to it.name }.toMap()
        )
    }

    /**
     * My Designs' create button: the bottom navigation switches to the templates dashboard.
     */
    override fun onCreateDesign() {
        // Setting the selected item goes through the bottom navigation binding and so performs the
        // navigation to the dashboard as well.
        binding.bottomNavigationView.selectedItemId = R.id.dashboardFragment
    }

    /**
     * Used by onBackClicked to forward the back action to whoever registered through setListener.
     */
    interface Callback {
        fun onAction()
    }

    // Locks the drawer on the logo screen and unlocks it on the dashboard
    inner class DestinationListener : NavController.OnDestinationChangedListener {
        override fun onDestinationChanged(
            controller: NavController,
            destination: NavDestination,
            arguments: Bundle?
        ) {
            // Only these two destinations change the lock. Any other destination keeps whatever
            // lock mode was last set.
            when (destination.id) {
                R.id.screenLogo -> {
                    setSearchExpanded(true)
                }

                R.id.dashboardFragment -> {
                    setSearchExpanded(false)
                }
            }
        }
    }

    private companion object
}
