/*
 * Initializes platform SDK modules for the config entry that matches the current distribution type
 * and premium configuration, installing a fixed module set and then either finishing at once or
 * waiting for A/B attribution. In A/B mode, each attribution emitted by Platforms.extensionHooks
 * runs onAttributionReady, which stores ldTrack, installs Analytics, pushes the id to Adjust,
 * TransactionManager, Am4 and BigFoot, and reports completion. Without a custom A/B test, Houston
 * is installed; with one, a 3-second timer calls onLdTrackTimeout unless attribution disposes it
 * first.
 */
package com.brivirel.android.init

import android.annotation.SuppressLint
import com.brivirel.android.Platforms
import com.brivirel.android.config.AppConfig
import com.brivirel.android.config.RootConfig
import com.brivirel.android.config.hasAllConfigsEnabled
import com.brivirel.android.config.hasStoredValue
import com.brivirel.android.config.installModule
import com.brivirel.android.config.installModules
import com.brivirel.android.ext.LdTrackIdTrackable
import com.brivirel.android.ext.TrackingConfigurable
import com.brivirel.android.ext.LdTrackIdSetter
import com.brivirel.android.ext.LdTrackIdReceiver
import com.brivirel.android.houston.HoustonResult
import com.brivirel.android.interstitial.InterstitialApi
import com.brivirel.android.module.ModuleType
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import timber.log.Timber

class DefaultInitFlow : BaseInitializer() {

    /**
     * Runs for every attribution emitted after subscription, so a second emission repeats the
     * whole sequence, including onInitFinished.
     */
    private fun onAttributionReady(
        abTestWaitDisposable: Ref.ObjectRef<Disposable>,
        config: AppConfig,
        flow: DefaultInitFlow,
        attribution: HoustonResult
    ) {
        Timber.d("attribution is ready")
        // Disposing first keeps the timeout from firing after attribution; element is null on the
        // Houston path, where no timer exists, and the safe call skips it.
        abTestWaitDisposable.element?.dispose()
        config.ldTrack = attribution.ldTrackId
        Timber.d("Initializing Analytics")
        config.installModules(ModuleType.Analytics)
        Timber.d("got ldTrackId ${attribution.ldTrackId}, going to track config to adjust")
        // The hard casts throw ClassCastException if these initializers lack the interfaces, while
        // BigFoot uses a safe cast and is skipped if it lacks LdTrackIdSetter.
        val adjustInitializer = ModuleType.Adjust.getModuleInitializer() as LdTrackIdTrackable
        adjustInitializer.trackLdTrackId(attribution.ldTrackId, config)
        val tmInitializer = ModuleType.TransactionManager.getModuleInitializer() as LdTrackIdReceiver
        tmInitializer.setLdTrackId(attribution.ldTrackId)
        val am4gInitializer = ModuleType.Am4.getModuleInitializer() as TrackingConfigurable
        am4gInitializer.setLdTrackId(attribution.ldTrackId)
        (ModuleType.BigFoot.getModuleInitializer() as? LdTrackIdSetter)?.setLdTrackId(attribution.ldTrackId)
        flow.onInitFinished(true)
        Timber.d("initialization finished")
    }

    /**
     * Fires only when the timer wins: it throws when settings enable A/B testing, otherwise it
     * only warns and completion is not reported here.
     */
    private fun onLdTrackTimeout(flow: DefaultInitFlow) {
        if (flow.settings.isABTestEnabled) {
            throw RuntimeException("LdTrack value was not provided from external AB test tool")
        } else {
            Timber.w("LdTrack value was not provided from external AB test tool")
        }
    }

    @SuppressLint("CheckResult")
    override fun initialize(configHolder: RootConfig) {
        Timber.d("DefaultInitFlow begin")
        if (!configHolder.hasAllConfigsEnabled()) {
            throw RuntimeException("Platforms config not valid!")
        }
        val customAbTest = settings.isCustomAbTest
        Timber.d("custom AB test is $customAbTest")
        // Takes the first entry matching the distribution type, then its first config matching the
        // premium configuration; if either is missing, nothing is installed and onInitFinished is
        // never called.
        val config: AppConfig? = configHolder
            .platformEntries.firstOrNull { it.distributionType == Platforms.distributionType }
            ?.configs?.firstOrNull { it.premiumConfig == Platforms.premiumConfiguration }
        if (config != null) {
            // Uses the non-short-circuit or, so hasStoredValue runs even when customAbTest is
            // true.
            val isABTestMode = (config.hasStoredValue() or customAbTest)
            Timber.d("Platforms SDK's A/B test mode is enabled: $isABTestMode")
            Timber.d("Initializing platforms SDK's: Session Tracker -> BigFot -> AM4G -> Advertiser -> Adjust -> TransactionManager -> Auth -> Web")
            config.installModules(
                ModuleType.SessionTracker,
                ModuleType.Consent,
                ModuleType.BigFoot,
                ModuleType.Am4,
                ModuleType.Advertiser,
                ModuleType.Adjust,
                ModuleType.TransactionManager,
                ModuleType.Auth,
                ModuleType.Web
            )

            val interstitialProvider = ModuleType.Advertiser.getModuleInitializer() as? InterstitialApi
            if (interstitialProvider != null) {
                val am4gInitializer = ModuleType.Am4.getModuleInitializer() as TrackingConfigurable
                am4gInitializer.setInterstitialApi(interstitialProvider)
            }

            // Without A/B mode Analytics is installed right away; in A/B mode it waits until
            // attribution supplies ldTrack.
            if (!isABTestMode) {
                Timber.d("no AB Test")
                Timber.d("Initializing Analytics")
                config.installModules(ModuleType.Analytics)
                onInitFinished(true)
                Timber.d("initialization finished")
            } else {
                val abTestWaitDisposable = Ref.ObjectRef<Disposable>()
                Timber.d("start waiting for attribution")
                // The subscription is made before Houston is installed or the timer starts, so
                // attributions triggered by those steps reach the handler.
                Platforms.extensionHooks.attributions.subscribe { attribution ->
                    onAttributionReady(
                        abTestWaitDisposable,
                        config,
                        this,
                        attribution
                    )
                }
                if (!customAbTest) {
                    Timber.d("Initializing Houston")
                    config.installModule(ModuleType.Houston)
                } else {
                    // Kept in the shared ref so onAttributionReady can dispose it; the callback is
                    // observed on the main thread, so a timeout exception is thrown there.
                    abTestWaitDisposable.element = Completable
                        .timer(3000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            onLdTrackTimeout(this)
                        }
                }
            }
        }
    }
}
