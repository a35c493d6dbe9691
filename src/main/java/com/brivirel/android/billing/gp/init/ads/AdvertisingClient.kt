/*
 * Reads the advertising ID and the limit-ad-tracking flag from Google Play services. Each method
 * makes its own getAdvertisingIdInfo call, so either one can throw if Play services is unavailable
 * or an I/O error occurs.
 */
package com.brivirel.android.billing.gp.init.ads

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import java.io.IOException

internal class AdvertisingClient : com.brivirel.android.billing.abstraction.init.ads.AdvertisingClient {

    @Throws(GooglePlayServicesNotAvailableException::class, IOException::class)
    override fun getId(context: Context): String {
        // A null ID becomes an empty string.
        return AdvertisingIdClient.getAdvertisingIdInfo(context).id.orEmpty()
    }

    @Throws(GooglePlayServicesNotAvailableException::class, IOException::class)
    override fun isLimitAdTrackingEnabled(context: Context): Boolean {
        return AdvertisingIdClient.getAdvertisingIdInfo(context)
            .isLimitAdTrackingEnabled
    }
}
