/*
 * Restores the configurator and screen id from the arguments Bundle at construction, and supplies
 * the configurator's products as the offer's product ids.
 */
package com.brivirel.logomaker.androidApp.platforms.subs.base

import android.app.Application
import android.os.Bundle
import android.os.Parcelable
import com.brivirel.billing.client.billing.ProductIds
import com.brivirel.sos.core.ui.viewmodel.ConfiguratorOfferViewModel

@Suppress("UNCHECKED_CAST")
abstract class BaseConfiguratorViewModel<C : BaseConfigurator>(
    bundle: Bundle?,
    app: Application
) : ConfiguratorOfferViewModel<C>(
    bundle,
    app
) {
    override val offerId: String

    /**
     * Runs at construction, so a missing bundle, configurator or screen id throws
     * IllegalArgumentException before the view model is usable.
     */
    init {
        updateConfigurator(parseConfigurator(bundle))
        offerId = parseScreenId(bundle)
    }

    /**
     * The cast to C is unchecked, so a Parcelable of another configurator type is not rejected
     * here.
     */
    fun parseConfigurator(bundle: Bundle?): C =
        requireNotNull(requireNotNull(bundle).getParcelable<Parcelable>(BaseScreenVariant.CONFIGURATOR_KEY)) as C

    fun parseScreenId(bundle: Bundle?): String =
        requireNotNull(bundle?.getString(BaseScreenVariant.SCREEN_ID_KEY))

    override suspend fun fetchProducts(): ProductIds =
        requireNotNull(configurator.value).let { ProductIds(it.products, emptyList()) }
}
