package com.brivirel.android.init

import com.brivirel.android.config.ConfigProvider
import com.brivirel.android.config.PlanType
import com.brivirel.android.verification.analytics.VerificationToTrackSelector
import com.brivirel.android.verification.analytics.VerificationSelector

/**
 * Additional initialization setup.
 */
interface PlatformInitConfig {

    /**
     * Decides whether a missing ldTrackId throws after the custom AB test timeout.
     */
    val isABTestEnabled: Boolean

    val isLdTrackRequired: Boolean

    val isPlatformsSdkEnabled: Boolean

    /**
     * Debug builds of the modules (BigFoot logging).
     */
    val isDebug: Boolean
        get() = isABTestEnabled

    /**
     * Custom platform config json file name.
     */
    val configFileName: String
        // Default asset file name for the platforms config; override to use another file.
        get() = "platforms_config.json"

    val distributionType: ConfigProvider
        get() = ConfigProvider.GOOGLE

    /**
     * The distribution type under the name the BigFoot module reads.
     */
    val configProvider: ConfigProvider
        get() = distributionType

    /**
     * Substitute tracker.
     */
    val analyticsTracker: VerificationToTrackSelector?
        // Defaults to a verification tracker; returning null leaves no substitute tracker.
        get() = VerificationSelector()

    /**
     * True means attribution comes from an external AB tool instead of Houston.
     */
    val isCustomAbTest: Boolean
        get() = false

    val defaultPlan: PlanType
        get() = PlanType.FREE
}
