/*
 * Sets up the shared test environment for the feature tests. The constructor starts a
 * ContentApiStandInServer and can mark the device online. It then writes the server's address and
 * key into the app's content API settings and starts Koin with the app's modules, so Koin-built
 * repositories talk to that server. setPremium changes premium state through Koin, and stop must
 * run after each test to clear the global Koin context and shut the server. The companion holds
 * shared helpers: await and awaitView pump the Robolectric main looper until a condition holds,
 * and saveDesign stores a server template as a finished design.
 */
package com.brivirel.logomaker.androidApp.features

import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.lifecycle.LiveData
import com.brivirel.logomaker.androidApp.adobeLicence.getAdobeLicenceModule
import com.brivirel.logomaker.getAppModule
import com.brivirel.logomaker.androidApp.categories.getModules
import com.brivirel.logomaker.androidApp.platforms.getPlatformModule
import com.brivirel.logomaker.androidApp.startNavigation.getStartNavigationModule
import com.brivirel.logomaker.androidApp.dashboard.DashboardModules
import com.brivirel.logomaker.androidApp.export.getExportModule
import com.brivirel.logomaker.androidApp.homeDomain.HomeModule
import com.brivirel.logomaker.androidApp.logoGeneration.getLogoGenerationModule
import com.brivirel.logomaker.androidApp.logoOptions.getLogoOptionsModule
import com.brivirel.logomaker.androidApp.logoSelection.LogoSelectionModule
import com.brivirel.logomaker.androidApp.myDesigns.getMyDesignsModule
import com.brivirel.logomaker.androidApp.network.ApiConfig
import com.brivirel.logomaker.androidApp.platforms.domain.premium.PremiumUpdater
import com.brivirel.logomaker.androidApp.storage.storageModule
import com.brivirel.logomaker.androidApp.templates.getTemplateModules
import com.brivirel.logomaker.androidApp.storage.domain.ElementRepository
import com.brivirel.logomaker.androidApp.storage.image.NamedBitmap
import com.brivirel.logomaker.androidApp.storage.image.ThumbnailStore
import com.brivirel.logomaker.contentapi.ContentApiStandInServer
import com.brivirel.logomaker.shared.domain.entity.Document
import com.brivirel.logomaker.shared.domain.mapper.toStoredDocument
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * Starts Koin with the modules LogoMakerApplication loads (less the initializers, which start the
 * platform SDKs), with the app's content API settings pointed at the stand-in server.
 */
class FeaturesKoin(online: Boolean = true) {
    /**
     * Started in its initializer, which runs before init, so baseUrl is ready when init writes the
     * settings.
     */
    val server = ContentApiStandInServer(secret = SECRET).start()
    val koin: Koin

    init {
        // Grants the internet capability to the current active network. With online false, the
        // platform's default connectivity is left as it is.
        if (online) {
            val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
            val caps = ShadowNetworkCapabilities.newInstance()
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, caps)
        }
        // The app reads the content API's address from its "content_api" settings.
        RuntimeEnvironment.getApplication().getSharedPreferences(ApiConfig.SETTINGS_NAME, Context.MODE_PRIVATE).edit()
            .putString(ApiConfig.KEY_BASE_URL, server.baseUrl).putString(ApiConfig.KEY_SECRET, SECRET).commit()
        // Clears any context left by an earlier test, since startKoin refuses to start while one
        // is running. The settings above are written with commit, so they are stored before any
        // module reads them.
        stopKoin()
        koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            // Modules are loaded as one list, so a definition in one module can depend on another
            // regardless of its place in the list.
            modules(
                listOf(
                    getAppModule(), getPlatformModule(), getLogoOptionsModule(), HomeModule.module, getExportModule(),
                    getMyDesignsModule(), getLogoGenerationModule(), LogoSelectionModule.module,
                    getStartNavigationModule(), getAdobeLicenceModule(), storageModule
                ) + DashboardModules.modules + getTemplateModules() + getModules()
            )
        }.koin
    }

    /**
     * Only changes state; callers then wait on LiveData to see the effect.
     */
    fun setPremium(premium: Boolean) = koin.get<PremiumUpdater>().setPremium(premium)

    fun stop() {
        stopKoin()
        server.stop()
    }

    companion object {
        const val SECRET = "test-secret"

        /** Runs the main looper (and its clock) until [data] holds a value that [done] accepts. */
        fun <T> await(data: LiveData<T>, done: (T) -> Boolean): T {
            // The empty observer keeps data active, so values produced only while the LiveData is
            // observed still arrive.
            val observer = androidx.lifecycle.Observer<T> { }
            data.observeForever(observer)
            try {
                // 400 rounds of 50 ms give 20 seconds of looper time. The 10 ms real pauses, about
                // 4 seconds in all, let work on other threads such as server requests finish.
                repeat(400) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                    // A null value counts as not ready, so done never receives null.
                    data.value?.let { if (done(it)) return it }
                    Thread.sleep(10)
                }
                fail("no matching value, last: ${data.value}")
                throw AssertionError()
            } finally {
                // Removed in finally, so the observer does not outlive the call whether it
                // returned or failed.
                data.removeObserver(observer)
            }
        }

        /** Saves [server]'s template [templateId] as a finished design, through [koin]'s storage. */
        fun saveDesign(server: ContentApiStandInServer, koin: Koin, templateId: Long, modified: Long, withText: Boolean = true): Long = runBlocking {
            // single fails if the server has no template with templateId.
            val template = server.templates.single { it.id == templateId }
            // The 8x8 bitmap gives the design a real thumbnail file on disk.
            val thumbnail = koin.get<ThumbnailStore>()
                .saveThumbnail(NamedBitmap("thumb$templateId", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)))
            // Premium status comes from the template's isFree flag. withText false drops every
            // layer, and modified sets the timestamp the designs list is ordered by.
            val stored = Document.fromJson(server.documentJson(template)).toStoredDocument(
                thumbnailUrl = thumbnail, externalId = templateId, isDraft = false,
                isPremiumTemplate = !template.isFree, isPremiumFontUsed = false
            ).let { doc -> doc.copy(modifiedTimestamp = modified, layers = if (withText) doc.layers else emptyList()) }
            // Returns what insert returns, which the tests use as the design's id.
            koin.get<ElementRepository>().insert(stored)
        }

        /** Runs the main looper (and its clock) until [done] holds. */
        fun awaitView(done: () -> Boolean) {
            // Runs the same loop as await, 400 rounds of 50 ms, but polls any condition, usually
            // over views, and throws AssertionError when the time runs out.
            repeat(400) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                if (done()) return
                Thread.sleep(10)
            }
            throw AssertionError("the screen did not reach the expected state")
        }
    }
}
