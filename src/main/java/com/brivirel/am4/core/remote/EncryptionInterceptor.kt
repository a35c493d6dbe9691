/*
 * Encrypts request bodies and decrypts response bodies with AES and Base64 whenever the enabled
 * provider returns true. intercept() reads both providers on every request. When encryption is
 * enabled, proceedEncrypted() swaps the request body for its encrypted form, sends it down the
 * chain and replaces the reply body with its decrypted text. When it is disabled, the request goes
 * on unchanged apart from an added X-DEBAG header.
 */
package com.brivirel.am4.core.remote

import android.util.Base64
import com.brivirel.am4.util.AppLogger
import com.brivirel.am4.util.AesCipher
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import okio.GzipSource
import okio.buffer

class EncryptionInterceptor(
    private val isEncryptionEnabledProvider: () -> Boolean,
    private val secretKeyProvider: () -> String,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val enabled = isEncryptionEnabledProvider()
        val secretKey = secretKeyProvider()
        return if (enabled)
            proceedEncrypted(secretKey, chain, request)
        else
            request.newBuilder().apply { addHeader("X-DEBAG", "1") }.build().run(chain::proceed)
    }

    companion object

    private fun encryptRequest(
        secretKey: String,
        request: Request
    ): Request {
        AppLogger.logInfo("Request encryption started for ${request.url}")
        // Requests without a body, such as GET, pass through unencrypted.
        val requestBody = request.body ?: return request
        // The whole body is buffered and read as UTF-8 text before encryption.
        val body = Buffer().run {
            requestBody.writeTo(this)
            readUtf8()
        }
        val contentType = requestBody.contentType()
        val bytes: ByteArray = try {
            AesCipher.encrypt(body, secretKey)
        } catch (e: Exception) {
            AppLogger.logError("Unable to encrypt request for ${request.url}", e)
            // On failure the request is still sent, with an empty encrypted body.
            byteArrayOf()
        }
        val requestBodyString: String = Base64.encodeToString(bytes, Base64.DEFAULT)
        // The original content type is kept, and Content-Type and Content-Length are rewritten to
        // match the new body.
        val encryptedRequestBody: RequestBody = requestBodyString.toRequestBody(contentType)
        return request.newBuilder()
            .header("Content-Type", encryptedRequestBody.contentType().toString())
            .header("Content-Length", encryptedRequestBody.contentLength().toString())
            .method(request.method, encryptedRequestBody)
            .build()
            .also {
                AppLogger.logInfo("Request encryption finished for ${request.url}")
            }
    }

    private fun decryptResponse(
        secretKey: String,
        response: Response
    ): Response {
        AppLogger.logInfo("Response decryption started for ${response.request.url}")
        val contentEncoding = response.headers["Content-Encoding"]
        val responseBody = response.body ?: return response
        // A gzip-encoded body is unzipped before Base64 decoding, and Content-Encoding is removed
        // below because the replacement body is uncompressed.
        val encryptedString = if (contentEncoding == "gzip")
            GzipSource(responseBody.source()).buffer().readUtf8()
        else
            responseBody.source().readUtf8()
        val decryptedString = try {
            val bytes = Base64.decode(encryptedString, Base64.DEFAULT)
            AesCipher.decrypt(bytes, secretKey)
        } catch (e: Exception) {
            AppLogger.logError("Unable to decrypt response for ${response.request.url}", e)
            ""
        }
        return response.newBuilder()
            .body(decryptedString.toResponseBody(responseBody.contentType()))
            .removeHeader("Content-Encoding")
            .build()
            .also {
                AppLogger.logInfo("Response decryption finished for ${response.request.url}")
            }
    }

    private fun proceedEncrypted(
        secretKey: String,
        chain: Interceptor.Chain,
        request: Request
    ): Response {
        // The key read once at the start both encrypts the request and decrypts its response.
        return chain.proceed(encryptRequest(secretKey, request))
            .run { decryptResponse(secretKey, this) }
    }
}
