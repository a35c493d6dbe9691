/*
 * Holds the settings passed once to TransactionManager2.init. These are the credentials, server
 * URL and API, the debug, encryption and status-update flags, an optional listener for
 * verification results and the selector given to the trackers.
 */
package com.brivirel.android.transaction.manager.core

import com.brivirel.android.billing.abstraction.init.api.TMServerApi
import com.brivirel.android.verification.VerificationListener
import com.brivirel.android.verification.analytics.VerificationToTrackSelector

internal data class Config(
    val apiKey: String,
    val secretKey: String,
    val adjustAppToken: String,
    val isDebug: Boolean,
    val serverUrl: String,
    val tmServerApi: TMServerApi,
    val isServerEncryptionEnabled: Boolean,
    val isNeedUpdateStatus: Boolean,
    val verificationListener: VerificationListener?,
    val verificationToTrackSelector: VerificationToTrackSelector
)
