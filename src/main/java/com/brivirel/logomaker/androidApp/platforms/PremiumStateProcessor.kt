/*
 * Turns each verification result into app state: the resolved product id becomes Platforms'
 * premium product, and whether verification holds sets the premium flag.
 */
package com.brivirel.logomaker.androidApp.platforms

import com.brivirel.android.Platforms
import com.brivirel.android.verification.VerificationListener
import com.brivirel.android.verification.data.VerificationResult
import com.brivirel.android.verification.interpreter.VerificationResolver
import com.brivirel.logomaker.androidApp.platforms.domain.premium.PremiumUpdater
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PremiumStateProcessor : VerificationListener, KoinComponent {

    /**
     * Koin resolves this lazily, on the first result, so a PremiumUpdater must be registered by
     * then.
     */
    val premiumInteractor: PremiumUpdater by inject()

    override fun onVerificationResult(verificationResult: VerificationResult) {
        val verification = VerificationResolver(verificationResult)
        Platforms.changePremiumProduct(verification.getProductId())
        premiumInteractor.setPremium(verification.hasVerification())
    }
}
