/*
 * Supplies fixed relative server paths: version 3 for tracking and version 2 for verification.
 */
package com.brivirel.android.billing.gp.init.api

class TMServerApi : com.brivirel.android.billing.abstraction.init.api.TMServerApi {

    override fun getTrackMethod(): String = trackPath

    override fun getVerifyMethod(): String = verifyPath

    private companion object {
        private const val trackPath = "v3/google/track"
        private const val verifyPath = "v2/google/verify"
    }
}
