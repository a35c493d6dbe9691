package com.brivirel.android.init

import com.brivirel.android.config.ConfigProvider
import com.brivirel.android.config.PlanType
import com.brivirel.android.verification.analytics.AnalyticsTracker
import com.brivirel.android.verification.analytics.VerificationSelector

/**
 * Additional initialization setup.
 */
interface PlatformInitConfig {

    /**
     * Decides whether a missing ldTrackId throws after the custom AB test timeout.
     */
    fun isABTestEnabled(): Boolean

    fun isLdTrackRequired(): Boolean

    fun isPlatformsSdkEnabled(): Boolean

    /**
     * Custom platform config json file name.
     */
    fun getConfigFileName(): String {
        // Default asset file name for the platforms config; override to use another file.
        return "platforms_config.json"
    }

    fun getDistributionSource(): ConfigProvider {
        return ConfigProvider.GOOGLE
    }

    /**
     * Substitute tracker.
     */
    fun getAnalyticsTracker(): AnalyticsTracker? {
        // Defaults to a verification tracker; returning null leaves no substitute tracker.
        return VerificationSelector()
    }

    /**
     * True means attribution comes from an external AB tool instead of Houston.
     */
    fun isCustomAbTest(): Boolean {
        return false
    }

    fun getDefaultPlan(): PlanType {
        return PlanType.FREE
    }
}
