package com.brivirel.logomaker

import com.brivirel.android.MultiProcessApplication
import com.brivirel.logomaker.androidApp.adobeLicence.getAdobeLicenceModule
import com.brivirel.logomaker.androidApp.base.BaseCallback
import com.brivirel.logomaker.androidApp.categories.getModules
import com.brivirel.logomaker.androidApp.editor.modelModule
import com.brivirel.logomaker.androidApp.editor.viewModelModule
import com.brivirel.logomaker.androidApp.dashboard.DashboardModules
import com.brivirel.logomaker.androidApp.export.getExportModule
import com.brivirel.logomaker.androidApp.homeDomain.HomeModule
import com.brivirel.logomaker.androidApp.logoGeneration.getLogoGenerationModule
import com.brivirel.logomaker.androidApp.logoOptions.getLogoOptionsModule
import com.brivirel.logomaker.androidApp.logoSelection.LogoSelectionModule
import com.brivirel.logomaker.androidApp.myDesigns.getMyDesignsModule
import com.brivirel.logomaker.androidApp.platforms.getPlatformModule
import com.brivirel.logomaker.androidApp.splash.getSplashModule
import com.brivirel.logomaker.androidApp.startNavigation.getStartNavigationModule
import com.brivirel.logomaker.androidApp.storage.storageModule
import com.brivirel.logomaker.androidApp.templates.getTemplateModules
import com.brivirel.logomaker.shared.SharedModules
import io.github.aakira.napier.Napier
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.unloadKoinModules
import org.koin.core.qualifier.named
import android.app.Activity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.brivirel.logo.maker.R
import com.brivirel.logomaker.androidApp.network.ApiClient
import com.brivirel.logomaker.androidApp.network.ApiConfig
import com.brivirel.logomaker.androidApp.network.connectivity.AndroidConnectivityMonitor
import com.brivirel.logomaker.androidApp.network.connectivity.ConnectivityMonitor
import com.brivirel.logomaker.androidApp.platforms.PlatformInitializer
import com.brivirel.logomaker.androidApp.platforms.SosInitializer
import com.brivirel.logomaker.androidApp.platforms.domain.analytics.AnalyticsLogger
import com.brivirel.logomaker.androidApp.platforms.help.HelpCenter
import com.brivirel.logomaker.androidApp.platforms.houston.HoustonConfigProvider
import com.brivirel.logomaker.androidApp.platforms.houston.HoustonConfigRepository
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

class LogoMakerApplication : MultiProcessApplication(), KoinComponent {

    /**
     * Runs only in the root process, so Koin and logging are not set up in any other process of
     * the app.
     */
    override fun onRootProcess() {
        plantLogTree()
        // Koin must be started with the Android context before loadKoinModules, which needs a
        // running Koin.
        startKoin(KoinSetup())
        loadKoinModules(
            listOf(
                getAppModule(),
                getPlatformModule(),
                getLogoOptionsModule(),
                HomeModule.module,
                getExportModule(),
                getInitializersModule(),
                getMyDesignsModule(),
                getSplashModule(),
                getLogoGenerationModule(),
                LogoSelectionModule.module,
                getStartNavigationModule(),
                getAdobeLicenceModule(),
                storageModule,
                viewModelModule,
                modelModule,
            ) + DashboardModules.modules + getTemplateModules() + getModules() + SharedModules.modules
        )
        // Runs after every module is loaded, because the initializers are resolved from Koin and
        // may depend on any of them.
        runInitializers()
    }

    private inner class KoinSetup : Function1<KoinApplication, Unit> {
        override fun invoke(it: KoinApplication) {
            it.androidContext(this@LogoMakerApplication)
        }
    }

    // Runs the one-shot initializers registered in Koin, then drops their module.
    fun runInitializers() {
        // Each callback under the "initializers" qualifier is refreshed once, in list order.
        get<List<BaseCallback>>(named("initializers")).forEach { it.refresh() }
        // The module is unloaded only after every refresh has returned; if one throws, this line
        // is not reached.
        unloadKoinModules(getInitializersModule())
    }

    fun plantLogTree() {
        // Installed first so that anything logged during Koin setup already reaches Crashlytics.
        initFirebase(this)
        Napier.base(CrashlyticsTree())
    }
}

/**
 * What the app itself provides: analytics, the one Houston config holder (also read as the
 * HoustonConfigProvider), the content API with its settings, the network state and the root
 * navigation controller of an activity.
 */
private val appModule = module {
    single { AnalyticsLogger() }
    single { HoustonConfigRepository() } bind HoustonConfigProvider::class
    single { ApiConfig.fromSettings(androidContext()) }
    single { ApiClient(get()) }
    single<ConnectivityMonitor> { AndroidConnectivityMonitor(androidContext()) }
    factory<NavController>(named("RootNavController")) { (activity: Activity) ->
        Navigation.findNavController(activity, R.id.rootNavHostFragment)
    }
}

/**
 * The one-shot initializers, in the order they must run: SOS is configured before Houston can
 * deliver its first config (SOS does not replay a config that came before it), and the help
 * centre after the Platforms SDK has set up its web help.
 */
private val initializersModule = module {
    single<List<BaseCallback>>(named("initializers")) {
        listOf(
            SosInitializer(get(), get()),
            PlatformInitializer(get(), get(), get()),
            HelpCenter(get()),
        )
    }
}

fun getAppModule(): Module = appModule

/** The same instance on every call, so unloading removes what was loaded. */
fun getInitializersModule(): Module = initializersModule
