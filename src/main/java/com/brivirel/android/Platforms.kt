/*
 * Central startup entry point that stores the app in AppContextHolder and keeps the init config
 * and verification listener. It then loads the root config, records the default plan and hands the
 * config to an initialization flow built by a factory. Only the first initialize call does any
 * work, because later calls find AppContextHolder already initialized. The lazy distributionType
 * reads both configHolder and infrastructureConfigProvider, so it must not be touched before
 * initialize has set them. changePremiumProduct reuses those fields to reconfigure modules when
 * the plan object changes.
 */
package com.brivirel.android

import android.app.Application
import com.brivirel.android.analytics.PerformanceTracer
import com.brivirel.android.config.AppConfig
import com.brivirel.android.config.ConfigLoader
import com.brivirel.android.config.ConfigProvider
import com.brivirel.android.config.PlanType
import com.brivirel.android.config.RootConfig
import com.brivirel.android.ext.AppRestarter
import com.brivirel.android.ext.AttributionSubject
import com.brivirel.android.ext.Toggleable
import com.brivirel.android.ext.TrackingConfigurable
import com.brivirel.android.init.InitializerFactory
import com.brivirel.android.init.PlatformInitConfig
import com.brivirel.android.module.ModuleType
import com.brivirel.android.verification.VerificationListener
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

object Platforms {
    val subject: PublishSubject<Long> = PublishSubject.create<Long>()

    val extensionHooks = AttributionSubject()
    lateinit var configHolder: RootConfig
    var verificationConfig: VerificationListener? = null

    /**
     * Computed once on first access. Inside initialize this happens at the log line right after
     * configHolder is assigned, and it may initialize the OEM module as a side effect.
     */
    val distributionType: ConfigProvider by lazy {
        resolveDistributionType(configHolder)
    }

    lateinit var premiumConfiguration: PlanType

    // platform config provider
    lateinit var infrastructureConfigProvider: PlatformInitConfig

    @Synchronized
    fun initialize(
        app: Application,
        verificationConfig: VerificationListener?,
        infrastructureConfigProvider: PlatformInitConfig
    ) {
        Timber.d("start Platforms initialization")
        // This guard makes repeated calls no-ops. AppContextHolder.init below is the call that
        // sets the flag it checks.
        if (AppContextHolder.isInitialized()) {
            return
        }

        // usual applicationContext setup
        AppContextHolder.init(app)
        Timber.d("AppContext is ready")

        this.infrastructureConfigProvider = infrastructureConfigProvider
        this.verificationConfig = verificationConfig

        // setup dev analytics
        PerformanceTracer.enabled = infrastructureConfigProvider.isLdTrackRequired
        Timber.d("dev analytics enabled = ${PerformanceTracer.enabled}")

        // Must come before the distributionType log below, because that lazy evaluation needs
        // configHolder.
        configHolder = ConfigLoader().loadConfig(infrastructureConfigProvider)
        Timber.d("platforms config is parsed")
        Timber.d("your distribution type is $distributionType")

        // here we will get infra specific premium product strategy
        premiumConfiguration = infrastructureConfigProvider.defaultPlan
        Timber.d("your premium configuration is $premiumConfiguration")

        // pick up initialization flow
        val initializerFactory = InitializerFactory()
        val initFlow = initializerFactory.create()
        Timber.d("your initialization flow is $initFlow, start initialization ...")

        // here initialization will be started
        initFlow.initialize(configHolder)
    }

    fun changePremiumProduct(inApp: String?) {
        val newConfiguration = infrastructureConfigProvider.defaultPlan
        // Uses a reference comparison, so modules are touched only when defaultPlan now returns a
        // different object from the stored one.
        if (premiumConfiguration !== newConfiguration) {
            Timber.d("premium configuration change requested: $premiumConfiguration -> $newConfiguration")
            premiumConfiguration = newConfiguration

            ModuleType.Am4.moduleInitializer?.apply {
                // The product id is set only when inApp is non-null, while the plan itself is
                // replaced either way.
                inApp?.let { (this as TrackingConfigurable).setProductId(it) } // setup the specified in app product id
            }

            // When a Web module initializer exists, it is asked to restart using the held
            // Application.
            ModuleType.Web.moduleInitializer?.apply {
                (this as AppRestarter).restart(AppContextHolder.requireApplication())
            }
        }
    }

    /**
     * Maps GOOGLE distribution type to OEM when the OEM module is available and enabled
     **/
    private fun resolveDistributionType(configHolder: RootConfig): ConfigProvider {
        // For example, GOOGLE with an enabled OEM module resolves to OEM. GOOGLE without that
        // module, or any other type, is returned unchanged.
        val dt = infrastructureConfigProvider.distributionType
        if (dt == ConfigProvider.GOOGLE) {
            if (isOemAvailable(configHolder)) {
                return ConfigProvider.OEM
            }
        }
        return dt
    }

    private fun isOemAvailable(configHolder: RootConfig): Boolean {
        return ModuleType.Oem.moduleInitializer?.let { initializer ->
            val application = AppContextHolder.requireApplication()
            // Uses the first config of the first platform entry, and initModule runs as part of
            // this check before isEnabled is read.
            val oemConfig = configHolder.platformEntries[0].configs[0]
            initializer.initModule(application, oemConfig as AppConfig)
            (initializer as Toggleable).isEnabled
        } ?: false
    }
}
