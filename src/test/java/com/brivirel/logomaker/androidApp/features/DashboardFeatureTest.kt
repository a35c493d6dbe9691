/*
 * Robolectric tests that drive the dashboard's view models and screens through a FeaturesKoin,
 * which holds a Koin container, a server, a premium switch and an online flag. Two tests take view
 * models straight from `koin` and wait on their LiveData with `await`. The other three use
 * `launchDashboard` to put a DashboardFragment inside HostFragment in a bare AppCompatActivity,
 * then poll views with `awaitView`. Each test stores its FeaturesKoin in `features` so `tearDown`
 * can stop it.
 */
package com.brivirel.logomaker.androidApp.features

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.brivirel.logo.maker.R
import com.brivirel.logomaker.androidApp.dashboard.DashboardFragment
import com.brivirel.logomaker.androidApp.dashboard.search.DashboardSearchFragment
import com.brivirel.logomaker.androidApp.dashboard.templates.DashboardTemplatesFragment
import com.brivirel.logomaker.androidApp.dashboard.data.DashboardSearchDataEvent
import com.brivirel.logomaker.androidApp.dashboard.data.DashboardSuccess
import com.brivirel.logomaker.androidApp.dashboard.data.ErrorState
import com.brivirel.logomaker.androidApp.dashboard.data.entity.DashboardTab
import com.brivirel.logomaker.androidApp.dashboard.model.DashboardSearchViewModel
import com.brivirel.logomaker.androidApp.dashboard.model.DashboardTemplatesViewModel
import com.brivirel.logomaker.androidApp.features.FeaturesKoin.Companion.await
import com.brivirel.logomaker.androidApp.features.FeaturesKoin.Companion.awaitView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.logomaker.androidApp.dashboard.data.entity.SearchQuery
import com.brivirel.logomaker.androidApp.dashboard.model.DashboardConnectivityViewModel
import org.junit.After
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.android.controller.ActivityController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Replaces any manifest application class with plain Application; each test gets its dependencies
 * from the FeaturesKoin it creates.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DashboardFeatureTest {

    /**
     * Null until a test assigns it, so `tearDown` also copes with a test that failed before
     * creating one.
     */
    private var features: FeaturesKoin? = null

    @After
    fun tearDown() {
        // Runs after every test, passed or failed, so one test's container and server do not leak
        // into the next.
        features?.stop()
    }

    @Test
    fun categoriesShowTheirTemplatesWithProFlagsUntilPremium() {
        val f = FeaturesKoin().also { features = it }
        val model = f.koin.get<DashboardTemplatesViewModel>()

        // Three ids go in, but only two categories are expected back: the entry for 99 must drop
        // out, and the remaining names keep the input order.
        model.loadDashboard(mapOf(1L to "Business", 3L to "Sports", 99L to "Unknown"))
        // `await` skips emissions until the predicate holds, which is why the cast cannot fail.
        val success = await(model.dashboardEventLiveData) { it is DashboardSuccess } as DashboardSuccess
        val categories = success.content.categories
        assertEquals(listOf("Business", "Sports"), categories.map { it.name })
        assertEquals(setOf(101L, 102L, 103L), categories[0].templatesData.map { it.id }.toSet())
        // 102 is a pro template on the stand-in server.
        assertEquals(false, categories[0].templatesData.single { it.id == 102L }.isFree)

        // Premium is switched on while the model is live, so the model must pick up the change
        // without being asked to load again.
        f.setPremium(true)
        // The first success is still the LiveData value, so the predicate waits for one in which
        // every template of every category is free.
        val unlocked = await(model.dashboardEventLiveData) {
            it is DashboardSuccess && it.content.categories.all { c -> c.templatesData.all { t -> t.isFree } }
        }
        assertTrue(unlocked is DashboardSuccess)
    }

    @Test
    fun searchReturnsTheMatchesAndTheirTagsOrTheErrorState() {
        val f = FeaturesKoin().also { features = it }
        val model = f.koin.get<DashboardSearchViewModel>()

        // The results are compared as sets, so the order of matches does not matter.
        model.searchTemplates("modern", DashboardTab.Search)
        val found = await(model.state) { it is DashboardSearchDataEvent } as DashboardSearchDataEvent
        assertEquals(setOf(101L, 103L, 302L, 401L), found.data.templates.map { it.id }.toSet())
        assertTrue(found.data.tags.map { it.name }.containsAll(listOf("modern", "classic", "bold", "minimal")))

        // With the server stopped, the next search can only fail, and the model must turn that
        // failure into ErrorState.
        f.server.stop()
        model.searchTemplates("bold", DashboardTab.Search)
        // The earlier DashboardSearchDataEvent is skipped; only an ErrorState ends the wait.
        assertTrue(await(model.state) { it is ErrorState } is ErrorState)
    }

    @Test
    fun theHostShowsTheOfflineLayoutUntilTheNetworkComesBack() {
        // Starts offline, and clears the shadow's active network so the manager also reports no
        // connection.
        val f = FeaturesKoin(online = false).also { features = it }
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(manager).setActiveNetworkInfo(null)

        val (controller, host) = launchDashboard()
        val root = host.requireView()
        // Offline means the empty layout is shown and the content layout is gone.
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.emptyLayout).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.contentLayout).visibility)

        shadowOf(manager).setActiveNetworkInfo(
            org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED
            )
        )
        // A network counts as online here only once its capabilities include INTERNET, so they are
        // attached to the new active network.
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, caps)
        // The test calls `onAvailable` itself on every registered callback to announce the
        // network's return.
        shadowOf(manager).networkCallbacks.forEach { it.onAvailable(manager.activeNetwork!!) }
        // Runs the UI work posted by the callbacks before the visibilities are checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.contentLayout).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.emptyLayout).visibility)
        controller.destroy()
    }

    @Test
    fun aCategorySearchFromTheDrawerShowsItsTemplatesAndATagNarrowsThemAfterAnEarlierSearch() {
        features = FeaturesKoin()
        val (controller, host) = launchDashboard()
        // The model comes from the host fragment, so it is the same instance the dashboard's
        // screens share.
        host.getViewModel<DashboardConnectivityViewModel>()
            .setDashboardResult(SearchQuery("modern", DashboardTab.Categories))
        val root = host.requireView()
        val grid = root.findViewById<RecyclerView>(R.id.secondList)
        // Categories-tab "modern" must give the same four matches as the search test.
        awaitView { grid.adapter!!.itemCount == 4 }

        val tags = root.findViewById<RecyclerView>(R.id.firstList)
        // A RecyclerView holds only laid-out children, so this waits until a "minimal" tag view is
        // bound.
        awaitView { (0 until tags.childCount).any { (tags.getChildAt(it) as TextView).text.toString() == "minimal" } }
        (0 until tags.childCount).map { tags.getChildAt(it) as TextView }.single { it.text.toString() == "minimal" }.performClick()
        // Only 101 and 401 of the four matches carry the "minimal" tag.
        awaitView { grid.adapter!!.itemCount == 2 }

        // A second search brings the same tags in new objects: one tap on "classic" narrows its matches.
        host.getViewModel<DashboardConnectivityViewModel>()
            .setDashboardResult(SearchQuery("food", DashboardTab.Categories))
        // The second search must keep two items and clear the earlier "minimal" selection.
        awaitView { grid.adapter!!.itemCount == 2 && !tagView(tags, "minimal").isSelected }
        tagView(tags, "classic").performClick()
        // One tap must both narrow the grid to a single match and mark "classic" as selected.
        awaitView { grid.adapter!!.itemCount == 1 && tagView(tags, "classic").isSelected }
        controller.destroy()
    }

    @Test
    fun thePremiumBannersActOnTheViewsMadeAgainAfterTheEditor() {
        val f = FeaturesKoin().also { features = it }
        val (controller, host) = launchDashboard()
        // `single()` asserts the host holds exactly one child fragment, the dashboard.
        val dashboard = host.childFragmentManager.fragments.single() as DashboardFragment
        val banner = { type: Class<out Fragment> ->
            dashboard.childFragmentManager.fragments.single { type.isInstance(it) }.requireView().findViewById<View>(R.id.premiumBanner)
        }
        // Before premium, the templates screen's banner must be visible.
        awaitView { banner(DashboardTemplatesFragment::class.java).visibility == View.VISIBLE }

        // Home's views go while the editor is open and are made again on return; the screens stay.
        host.childFragmentManager.beginTransaction().detach(dashboard).commitNow()
        // Runs posted work while the dashboard is detached and has no views.
        shadowOf(Looper.getMainLooper()).idle()
        // Re-attaching rebuilds the views of the dashboard and its screens, so `banner` must look
        // them up again each time.
        host.childFragmentManager.beginTransaction().attach(dashboard).commitNow()
        awaitView { banner(DashboardTemplatesFragment::class.java).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, banner(DashboardSearchFragment::class.java).visibility)
        // Flipped after the views are rebuilt, so the banners must react on the new views.
        f.setPremium(true)
        awaitView { banner(DashboardSearchFragment::class.java).visibility == View.GONE }
        assertEquals(View.GONE, banner(DashboardTemplatesFragment::class.java).visibility)
        controller.destroy()
    }

    /**
     * `single` throws if no bound tag view, or more than one, shows the name.
     */
    private fun tagView(tags: RecyclerView, name: String) =
        (0 until tags.childCount).map { tags.getChildAt(it) as TextView }.single { it.text.toString() == name }

    /**
     * Adds the host first with `commitNow`, so its FrameLayout with HOST_ID exists before the
     * dashboard is added into it.
     */
    private fun launchDashboard(): Pair<ActivityController<AppCompatActivity>, HostFragment> {
        val host = HostFragment()
        // The theme is set before `setup()` so the layouts are inflated with AppTheme.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(R.style.AppTheme) }.setup()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        host.childFragmentManager.beginTransaction().add(HOST_ID, DashboardFragment()).commitNow()
        // Lets the dashboard's first posted work run before the test looks at views.
        shadowOf(Looper.getMainLooper()).idle()
        return controller to host
    }

    /** Stands where Home holds the dashboard: the non-NavHost parent its screens share models with. */
    class HostFragment : Fragment() {
        /**
         * The returned FrameLayout is the container that `launchDashboard` adds the
         * DashboardFragment to.
         */
        override fun onCreateView(
            inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: android.os.Bundle?
        ): View = FrameLayout(inflater.context).apply { id = HOST_ID }
    }

    private companion object {
        /**
         * The same id must be set on HostFragment's view and used in `launchDashboard`'s
         * transaction.
         */
        const val HOST_ID = 0x0F0F0F
    }
}
