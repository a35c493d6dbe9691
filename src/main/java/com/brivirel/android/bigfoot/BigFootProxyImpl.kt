/*
 * Turns each BigFootProxy call into a BigFoot event. Attributions and permissions go to
 * BigFootFacade.logEvent labelled with the source, while verification results are converted by the
 * VerificationMapper extensions and passed to BigFootEvents.trackValidation.
 */
package com.brivirel.android.bigfoot

import androidx.annotation.Keep
import com.adjust.sdk.AdjustAttribution
import com.brivirel.android.verification.data.VerificationResult
import com.brivirel.bigfoot.BigFootEvents
import com.brivirel.bigfoot.BigFootFacade
import com.brivirel.bigfoot.model.events.AttributionEvent
import com.brivirel.bigfoot.model.events.PermissionEvent
import com.brivirel.bigfoot.model.events.validation.BigFootBillingUser
import com.brivirel.bigfoot.model.events.withLabel

@Keep
internal class BigFootProxyImpl : BigFootProxy {

    /**
     * Copies the Adjust network, campaign, ad group and creative into named fields, and puts
     * tracker token, tracker name and adid into customFields; withLabel attaches the source.
     */
    override fun attribution(attribution: AdjustAttribution, source: String) {
        BigFootFacade
            .logEvent(
                AttributionEvent(
                    network = attribution.network,
                    campaign = attribution.campaign,
                    adGroup = attribution.adgroup,
                    creative = attribution.creative,
                    customFields = mapOf(
                        "tracker_token" to attribution.trackerToken,
                        "tracker_name" to attribution.trackerName,
                        "adid" to attribution.adid,
                    )
                ) withLabel source
            )
    }

    override fun permission(permission: String, granted: Boolean, source: String) {
        BigFootFacade
            .logEvent(PermissionEvent(permission, granted) withLabel source)
    }

    /**
     * When the result has no purchasesVerification or no user, an empty BigFootBillingUser is sent
     * instead.
     */
    override fun validation(result: VerificationResult, source: String) {
        BigFootEvents.trackValidation(
            validation = result.mapResult(),
            user = result.purchasesVerification?.user?.mapUser() ?: BigFootBillingUser(emptyList()),
            label = source,
            null,
        )
    }
}
