/*
 * Builds the home screen's dependency graph against a local content server and checks two things:
 * categories arrive in menu order, and opening a template stores it as a draft. setUp marks the
 * emulated network as having internet, binds an ApiClient to the server, and starts Koin with the
 * network, storage, home, category and template modules. The test then polls the view model's
 * LiveData with the local await helper. Finally it reads the saved draft back through
 * ElementRepository.
 */
package com.brivirel.logomaker.androidApp.homeDomain

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.lifecycle.LiveData
import com.brivirel.logomaker.androidApp.base.navigation.editor.EditorScreen
import com.brivirel.logomaker.androidApp.categories.data.entity.CategoriesLoaded
import com.brivirel.logomaker.androidApp.categories.getModules
import com.brivirel.logomaker.androidApp.homeDomain.model.HomeViewModel
import com.brivirel.logomaker.androidApp.network.ApiClient
import com.brivirel.logomaker.androidApp.network.ApiConfig
import com.brivirel.logomaker.androidApp.network.connectivity.AndroidConnectivityMonitor
import com.brivirel.logomaker.androidApp.network.connectivity.ConnectivityMonitor
import com.brivirel.logomaker.androidApp.storage.domain.ElementRepository
import com.brivirel.logomaker.androidApp.storage.storageModule
import com.brivirel.logomaker.androidApp.templates.data.entity.TemplateDataEvent
import com.brivirel.logomaker.androidApp.templates.getTemplateModules
import com.brivirel.logomaker.contentapi.ContentApiStandInServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeTemplatesTest {

    /**
     * The server and the ApiClient are built with the same SECRET. A client with another secret
     * gets a 403, as ContentApiTest shows.
     */
    private val server = ContentApiStandInServer(secret = SECRET).start()
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        // The emulated device is on a network with internet access.
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // The shadow capabilities carry NET_CAPABILITY_INTERNET and are attached to the active
        // network, so AndroidConnectivityMonitor reports the device as online.
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, caps)
        val network = module {
            single { ApiClient(ApiConfig(server.baseUrl, SECRET)) }
            single<ConnectivityMonitor> { AndroidConnectivityMonitor(androidContext()) }
        }
        // Koin's startKoin throws if a global context already exists, so any leftover container is
        // stopped first.
        stopKoin()
        koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            // The home, category and template modules resolve their ApiClient and
            // ConnectivityMonitor from the network module defined above.
            modules(listOf(network, storageModule, HomeModule.module) + getModules() + getTemplateModules())
        }.koin
    }

    @After
    fun tearDown() {
        // Koin is stopped before the server, so nothing resolved from the container is left
        // pointing at a live server.
        stopKoin()
        server.stop()
    }

    @Test
    fun categoriesLoadInMenuOrderAndATemplateOpensAsADraft() {
        val home = koin.get<HomeViewModel>()

        val categories = await(home.getCategories()) { it is CategoriesLoaded } as CategoriesLoaded
        // Ids missing from the fixed order (2, 3) come first; 4 is listed before 1.
        assertEquals(listOf("Food", "Sports", "Technology", "Business"), categories.categories.map { it.name })

        // The launch source is passed as an EditorScreen ordinal and comes back unchanged in the
        // event.
        home.requestTemplate(102L, EditorScreen.Dashboard.ordinal)
        val event = await(home.template) { it is TemplateDataEvent } as TemplateDataEvent
        assertEquals(102L, event.templateIdsData.templateId)
        assertEquals(EditorScreen.Dashboard.ordinal, event.launchSourceId)

        val saved = runBlocking { koin.get<ElementRepository>().getById(event.templateIdsData.documentId) }!!
        assertTrue(saved.isDraft)
        assertEquals(102L, saved.externalId)
        // Template 102 is the non-free one in ContentApiTest's listing, so its draft is flagged
        // premium.
        assertTrue(saved.isPremiumTemplate)
        assertEquals("Northwind", saved.name)
    }

    /**
     * Each of the up to 400 rounds idles the main looper so posted LiveData updates run. It then
     * checks the current value and sleeps 25 ms, which gives about 400 × 25 = 10,000 ms of sleep
     * before giving up. A null value never matches.
     */
    private fun <T> await(data: LiveData<T>, done: (T) -> Boolean): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            data.value?.let { if (done(it)) return it }
            Thread.sleep(25)
        }
        // JUnit's fail already throws. The extra throw gives the function a value of type Nothing
        // on this path, so the compiler accepts the return type T.
        fail("no matching value, last: ${data.value}")
        throw AssertionError()
    }

    private companion object {
        const val SECRET = "test-secret"
    }
}
