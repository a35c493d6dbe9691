/*
 * Sends purchase data to the transaction server and turns its reply into an
 * InternalVerificationResult. A track or verify call builds a payload of device data, a fresh
 * random hash, purchases and history. That payload is serialised with Gson, wrapped in a form with
 * the API key and Base64 data (encrypted when configured), and posted through
 * TransactionHttpClient. The reply is decoded and shifted onto the local clock using the server's
 * date header. It is marked VALID only when its hash matches the one sent and its error is 0. Any
 * exception ends in a default result.
 */
package com.brivirel.android.transaction.manager.net

import com.brivirel.android.transaction.manager.core.Config
import com.brivirel.android.transaction.manager.model.data.InternalVerificationResult
import com.brivirel.android.transaction.manager.model.data.PurchaseData
import com.brivirel.android.transaction.manager.model.data.PurchaseHistory
import com.brivirel.android.transaction.manager.net.data.ServerBillingType
import com.brivirel.android.transaction.manager.net.data.ServerBillingTypeDeserializer
import com.brivirel.android.transaction.manager.net.data.ServerBillingTypeSerializer
import com.brivirel.android.transaction.manager.net.data.ServerInAppVerification
import com.brivirel.android.transaction.manager.net.data.ServerResult
import com.brivirel.android.transaction.manager.net.data.ServerSubscriptionVerification
import com.brivirel.android.transaction.manager.net.data.ServerVerificationRequestData
import com.brivirel.android.transaction.manager.net.data.user.ServerBillingUser
import com.brivirel.android.transaction.manager.net.data.user.ServerBillingUserDeserializer
import com.brivirel.android.transaction.manager.util.CustomPropsStore
import com.brivirel.android.transaction.manager.util.DeviceInfo
import com.brivirel.android.transaction.manager.util.PlatformPrefs
import com.brivirel.android.transaction.manager.util.TransactionEvents
import com.brivirel.android.transaction.manager.util.toServerDeviceData
import com.brivirel.android.transaction.manager.util.toServerPurchase
import com.brivirel.android.transaction.manager.util.toServerPurchaseHistory
import com.brivirel.android.verification.data.Status
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID

internal class VerificationClient(
    private val config: Config,
    private val prefs: PlatformPrefs,
    private val deviceInfo: DeviceInfo,
    private val customProperties: CustomPropsStore
) {
    /**
     * Lazy, so the adapters are registered once, on first use. ServerBillingType gets both a
     * serializer and a deserializer for the same type.
     */
    private val gson: Gson by lazy {
        GsonBuilder()
            .registerTypeAdapter(ServerBillingType::class.java, ServerBillingTypeSerializer())
            .registerTypeAdapter(ServerBillingType::class.java, ServerBillingTypeDeserializer())
            .registerTypeAdapter(ServerBillingUser::class.java, ServerBillingUserDeserializer())
            .create()
    }

    /**
     * Written as a builder extension so buildRequest can chain it. The body is always sent as a
     * POST form carrying api_key and data.
     */
    private fun Request.Builder.encryptedPayload(data: String, secretKey: String, isEncrypted: Boolean): Request.Builder {
        val body = PayloadCodec.encryptPayload(data, secretKey, isEncrypted)
        val form = buildAuthForm(config.apiKey, isEncrypted)
            .add(DATA, body)
            .build()
        return post(form)
    }

    private fun buildAuthForm(apiKey: String, isEncrypted: Boolean) = FormBody.Builder()
        .add(API_KEY, apiKey).apply {
            // The extra debag field is added only when payload encryption is off.
            if (!isEncrypted) {
                add("debag", "1")
            }
        }

    /**
     * The body is logged before it is encoded, and the URL is serverUrl joined with the method
     * name.
     */
    private fun buildRequest(body: String, operationMethod: String): Request {
        val operationUrl: String = joinUrl(config.serverUrl, operationMethod)
        Timber.tag("TransactionManager").d(
            "Request url: $operationUrl body: $body"
        )
        val request: Request.Builder = Request.Builder()
            .url(operationUrl)
            .encryptedPayload(body, config.secretKey, config.isServerEncryptionEnabled)
        return request.build()
    }

    /**
     * Each request gets a new UUID as its hash. parseResponse compares the reply's hash with this
     * one, which ties every response to the request that produced it.
     */
    private fun buildVerificationRequest(
        purchases: List<PurchaseData>,
        history: PurchaseHistory
    ): ServerVerificationRequestData = ServerVerificationRequestData(
        deviceData = deviceInfo.toServerDeviceData(config, prefs, customProperties),
        hash = randomId(),
        purchases = purchases.map { it.toServerPurchase() },
        history = history.toServerPurchaseHistory()
    )

    /**
     * Inserts a slash only when the base lacks a trailing one: "base" + "verify" gives
     * "base/verify", and "base/" + "verify" gives the same. A path with a leading slash is not
     * trimmed.
     */
    private fun joinUrl(baseUrl: String, path: String) = if (baseUrl.endsWith("/")) {
        baseUrl + path
    } else {
        "$baseUrl/$path"
    }

    /**
     * A null list stays null. Entries without data are kept unchanged and in order. The others
     * have buyTime reduced by shift; for example, buyTime 1,000,000 with shift 5,000 becomes
     * 995,000.
     */
    private fun List<ServerInAppVerification>?.shiftInAppTimes(
        shift: Long
    ): List<ServerInAppVerification>? {
        val shiftedInapps = this?.fold(mutableListOf<ServerInAppVerification>()) { acc, verification ->
            if (verification.data != null) {
                acc.add(
                    verification.copy(
                        data = verification.data.copy(
                            buyTime = verification.data.buyTime - shift
                        )
                    )
                )
            } else {
                acc.add(verification)
            }
            acc
        }
        return shiftedInapps
    }

    /**
     * Works like shiftInAppTimes but shifts both buyTime and expirationTime by the same amount, so
     * a subscription's duration is preserved.
     */
    private fun List<ServerSubscriptionVerification>?.shiftSubscriptionTimes(
        shift: Long
    ): List<ServerSubscriptionVerification>? {
        val shiftedSubscriptions = this?.fold(mutableListOf<ServerSubscriptionVerification>()) { acc, verification ->
            if (verification.data != null) {
                acc.add(
                    verification.copy(
                        data = verification.data.copy(
                            buyTime = verification.data.buyTime - shift,
                            expirationTime = verification.data.expirationTime - shift
                        )
                    )
                )
            } else {
                acc.add(verification)
            }
            acc
        }
        return shiftedSubscriptions
    }

    // Moves server timestamps onto the local clock using the response "date" header.
    private fun Response.applyResponseDateOffset(rawResult: ServerResult): ServerResult {
        // Without a date header, the result is returned unshifted.
        val serverDate = header("date") ?: return rawResult
        return try {
            // Uses the HTTP date pattern with an English locale, so day and month names parse
            // whatever the device locale is.
            val date = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH)
                .parse(serverDate)
            // The offset is server time minus local time. If the server is 3,000 ms ahead, the
            // offset is 3000, and each buy, expiration and next-check time moves 3,000 ms earlier.
            val offset = date.time - System.currentTimeMillis()
            rawResult.copy(
                data = rawResult.data.copy(
                    subscriptions = rawResult.data.subscriptions.shiftSubscriptionTimes(offset),
                    inapps = rawResult.data.inapps.shiftInAppTimes(offset),
                    nextCheckTime = rawResult.data.nextCheckTime?.let { it - offset }
                )
            )
        } catch (e: Exception) {
            rawResult
        }
    }

    private fun randomId(): String = UUID.randomUUID().toString()

    private fun Response.parseResponse(request: ServerVerificationRequestData): InternalVerificationResult {
        Timber.tag("TransactionManager").d(
            "Response: $this"
        )
        // Non-2xx codes are reported to TransactionEvents and yield a default result without
        // reading the body.
        if (!isSuccessful) {
            TransactionEvents.trackVerifyResponseError(code)
            return InternalVerificationResult()
        }

        // use closes the body after reading, even on an early return or an exception.
        val responseBody = body ?: return InternalVerificationResult()
        responseBody.use { body ->
            val data = PayloadCodec.decryptPayload(
                body.string(),
                config.secretKey,
                config.isServerEncryptionEnabled
            )
            Timber.tag("TransactionManager").d(
                "Response body: $data"
            )
            // Malformed JSON or a failed decryption throws here. trackPurchases or verifyPurchases
            // catches it and returns a default result.
            val rawResult = gson.fromJson(data, ServerResult::class.java)
            val result = applyResponseDateOffset(rawResult)

            // A hash mismatch means the reply does not belong to this request. It is reported and
            // marked INVALID, unlike the other failures, which return the default result.
            if (result.hash != request.hash) {
                TransactionEvents.trackVerifyWrongHash()
                return InternalVerificationResult(Status.INVALID)
            }

            // Any non-zero error yields a default result, even when the hash matched.
            if (result.error != 0) {
                return InternalVerificationResult()
            }

            return InternalVerificationResult(status = Status.VALID, serverVerificationResult = result.data)
        }
    }

    /**
     * Track and verify differ only in the method name taken from config.tmServerApi.
     */
    private fun sendTrackRequest(data: ServerVerificationRequestData): InternalVerificationResult {
        val dataJson = gson.toJson(data)
        val request = buildRequest(dataJson, config.tmServerApi.trackMethod)
        return TransactionHttpClient.execute(request).parseResponse(data)
    }

    private fun sendVerifyRequest(data: ServerVerificationRequestData): InternalVerificationResult {
        val dataJson = gson.toJson(data)
        val request = buildRequest(dataJson, config.tmServerApi.verifyMethod)
        return TransactionHttpClient.execute(request).parseResponse(data)
    }

    /**
     * Runs the blocking OkHttp call on the calling thread. Every exception from building, sending
     * or parsing is caught and turned into a default InternalVerificationResult, so callers never
     * see a thrown network failure.
     */
    fun trackPurchases(
        purchasesData: List<PurchaseData>,
        history: PurchaseHistory
    ): InternalVerificationResult =
        try {
            sendTrackRequest(buildVerificationRequest(purchasesData, history))
        } catch (e: Exception) {
            Timber.tag("TransactionManager").d(
                "Send purchases request failed ${e.message}"
            )
            InternalVerificationResult()
        }

    /**
     * Follows the same flow as trackPurchases, but against the verify method. It also blocks and
     * also maps any exception to a default result.
     */
    fun verifyPurchases(
        purchasesInfo: List<PurchaseData>,
        history: PurchaseHistory
    ): InternalVerificationResult =
        try {
            sendVerifyRequest(buildVerificationRequest(purchasesInfo, history))
        } catch (e: Exception) {
            Timber.tag("TransactionManager").d(
                "Verification failed ${e.message}"
            )
            InternalVerificationResult()
        }

    companion object {
        /**
         * These are the form field names sent in every request body.
         */
        private const val API_KEY = "api_key"
        private const val DATA = "data"
    }
}
