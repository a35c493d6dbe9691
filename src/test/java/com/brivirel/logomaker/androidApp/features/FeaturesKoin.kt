package com.brivirel.logomaker.androidApp.features

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.lifecycle.LiveData
import com.brivirel.logomaker.androidApp.adobeLicence.getAdobeLicenceModule
import com.brivirel.logomaker.androidApp.categories.getModules
import com.brivirel.logomaker.androidApp.dashboard.DashboardModules
import com.brivirel.logomaker.androidApp.export.getExportModule
import com.brivirel.logomaker.androidApp.homeDomain.HomeModule
import com.brivirel.logomaker.androidApp.logoGeneration.getLogoGenerationModule
import com.brivirel.logomaker.androidApp.logoOptions.getLogoOptionsModule
import com.brivirel.logomaker.androidApp.logoSelection.LogoSelectionModule
import com.brivirel.logomaker.androidApp.myDesigns.getMyDesignsModule
import com.brivirel.logomaker.androidApp.network.ApiClient
import com.brivirel.logomaker.androidApp.network.ApiConfig
import com.brivirel.logomaker.androidApp.network.connectivity.AndroidConnectivityMonitor
import com.brivirel.logomaker.androidApp.network.connectivity.ConnectivityMonitor
import com.brivirel.logomaker.androidApp.platforms.ScreenVariantChooser
import com.brivirel.logomaker.androidApp.platforms.domain.analytics.AnalyticsLogger
import com.brivirel.logomaker.androidApp.platforms.domain.premium.NativePremiumSettings
import com.brivirel.logomaker.androidApp.platforms.domain.premium.PremiumController
import com.brivirel.logomaker.androidApp.platforms.domain.premium.PremiumFlowProvider
import com.brivirel.logomaker.androidApp.platforms.domain.premium.PremiumStateStore
import com.brivirel.logomaker.androidApp.platforms.domain.premium.PremiumUpdater
import com.brivirel.logomaker.androidApp.startNavigation.StartSettings
import com.brivirel.logomaker.androidApp.storage.storageModule
import com.brivirel.logomaker.androidApp.platforms.subs.usedPro.UsedProListener
import com.brivirel.logomaker.androidApp.templates.getTemplateModules
import com.brivirel.logomaker.contentapi.ContentApiStandInServer
import com.russhwolf.settings.SharedPreferencesSettings
import org.junit.Assert.fail
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * Starts Koin with the feature modules the app loads, against the content API stand-in. The
 * app-level bindings whose modules are not built yet (app and platform modules) are declared here
 * the way those modules declare them.
 */
class FeaturesKoin(online: Boolean = true) {
    val server = ContentApiStandInServer(secret = SECRET).start()
    val koin: Koin

    init {
        if (online) {
            val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
            val caps = ShadowNetworkCapabilities.newInstance()
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, caps)
        }
        val app = module {
            single { AnalyticsLogger() }
            single { ApiClient(ApiConfig(server.baseUrl, SECRET)) }
            single<ConnectivityMonitor> { AndroidConnectivityMonitor(androidContext()) }
            single { NativePremiumSettings(SharedPreferencesSettings.Factory(get()).create("premium")) } bind PremiumController::class
            single { PremiumStateStore(get()) } binds arrayOf(PremiumFlowProvider::class, PremiumUpdater::class)
            single { ScreenVariantChooser() } bind UsedProListener::class
            factory { StartSettings(SharedPreferencesSettings.Factory(androidContext()).create("start_settings")) }
        }
        stopKoin()
        koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(
                listOf(
                    app, storageModule, HomeModule.module, getLogoOptionsModule(), getExportModule(),
                    getMyDesignsModule(), getLogoGenerationModule(), LogoSelectionModule.module,
                    getAdobeLicenceModule()
                ) + DashboardModules.modules + getTemplateModules() + getModules()
            )
        }.koin
    }

    fun setPremium(premium: Boolean) = koin.get<PremiumUpdater>().setPremium(premium)

    fun stop() {
        stopKoin()
        server.stop()
    }

    companion object {
        const val SECRET = "test-secret"

        /** Runs the main looper (and its clock) until [data] holds a value that [done] accepts. */
        fun <T> await(data: LiveData<T>, done: (T) -> Boolean): T {
            val observer = androidx.lifecycle.Observer<T> { }
            data.observeForever(observer)
            try {
                repeat(400) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                    data.value?.let { if (done(it)) return it }
                    Thread.sleep(10)
                }
                fail("no matching value, last: ${data.value}")
                throw AssertionError()
            } finally {
                data.removeObserver(observer)
            }
        }
    }
}
