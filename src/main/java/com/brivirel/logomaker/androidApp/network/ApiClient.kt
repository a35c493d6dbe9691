/*
 * Fetches logo categories, onboarding templates, template lists and search results from a server,
 * decoding JSON replies into server response models. Every call goes through one shared Ktor
 * client whose default-request hook stamps a timestamp header and a SHA-256 signature before
 * sending. Each public method builds an endpoint URL from config.baseUrl, adds query parameters
 * and returns the decoded body, with template search handing off to a private helper.
 */
package com.brivirel.logomaker.androidApp.network

import com.brivirel.logomaker.androidApp.network.model.ServerCategoriesListResponse
import com.brivirel.logomaker.androidApp.network.model.ServerSearchArtDataResponse
import com.brivirel.logomaker.androidApp.network.model.ServerSearchResponse
import com.brivirel.logomaker.androidApp.network.model.ServerTemplatesListResponse
import com.brivirel.logomaker.androidApp.network.model.LogoCreationMode
import com.brivirel.logomaker.androidApp.network.model.toServerString
import com.brivirel.logomaker.androidApp.network.model.onboarding.ServerOnboardingTemplatesResponse
import com.brivirel.logomaker.androidApp.network.utils.getLocaleTag

import com.soywiz.krypto.sha256
import io.ktor.client.HttpClient
import io.ktor.client.features.HttpTimeout
import io.ktor.client.features.defaultRequest
import io.ktor.client.features.json.JsonFeature
import io.ktor.client.features.json.serializer.KotlinxSerializer
import io.ktor.client.features.logging.LogLevel
import io.ktor.client.features.logging.Logging
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.http.formUrlEncode
import io.ktor.utils.io.core.toByteArray
import kotlinx.datetime.Clock
import kotlinx.serialization.json.Json

class ApiClient(private val config: ApiConfig) {

    private val client = HttpClient {
        // With this off, error statuses are not thrown by the client, so callers get whatever the
        // body decodes to.
        expectSuccess = false

        install(Logging) {
            level = LogLevel.ALL
        }

        install(HttpTimeout) {
            connectTimeoutMillis = 30000
        }

        install(JsonFeature) {
            val json = Json {
                // Extra server fields are skipped; coercion lets nulls or unknown enum values fall
                // back to property defaults.
                ignoreUnknownKeys = true
                coerceInputValues = true
            }
            serializer = KotlinxSerializer(json)
        }

        val secret = config.secret

        // Signs every request: sha256 of url + query + timestamp + secret
        defaultRequest {
            // The same seconds value goes into the header and the hashed string, so both sides can
            // compute a matching hash.
            val timestamp: Long = Clock.System.now().epochSeconds
            header("x-timestamp", timestamp)

            // The signed text is the built URL, then "?" plus form-encoded parameters only when
            // there are any, then timestamp and secret with no separators.
            val builder = StringBuilder(url.buildString())
            val params = url.parameters.build()
            if (!params.isEmpty()) {
                builder.append("?${params.formUrlEncode()}")
            }
            builder.append("$timestamp$secret")

            // The hex digest of the UTF-8 bytes becomes the x-signature header.
            val hash = builder.toString().toByteArray().sha256().hex
            header("x-signature", hash)
        }
    }

    suspend fun categoriesList(): ServerCategoriesListResponse {
        val url = "${config.baseUrl}/api/category/list"
        return client.get(url) {
            parameter("lang", getLocaleTag())
        }
    }

    suspend fun onboardingTemplates(category: Long): ServerOnboardingTemplatesResponse {
        val url = "${config.baseUrl}/api/template/onboarding"
        return client.get(url) {
            parameter("category", category)
        }
    }

    suspend fun templatesList(
        category: List<Long>,
        limit: Int = 12,
        limitForFree: Int = 4,
        order: LogoCreationMode = LogoCreationMode.Random,
    ): ServerTemplatesListResponse {
        val url = "${config.baseUrl}/api/template/list"
        return client.get(url) {
            // joinToString uses ", " by default, so categories [1, 2] are sent as "1, 2".
            parameter("category", category.joinToString())
            parameter("limit", limit)
            parameter("limit_for_free", limitForFree)
            parameter("order", order.toServerString())
        }
    }

    suspend fun searchTemplate(query: String): ServerSearchResponse {
        val url = "${config.baseUrl}/api/search/template"
        return searchRequest(url, query)
    }

    suspend fun searchTemplateById(templateId: Long): ServerSearchArtDataResponse {
        val url = "${config.baseUrl}/api/template/${templateId}"
        // With no query parameters, this signature covers only the URL, timestamp and secret.
        return client.get(url)
    }

    /**
     * Sends the query with the current locale tag.
     */
    private suspend fun searchRequest(
        url: String,
        query: String
    ): ServerSearchResponse {
        return client.get(url) {
            parameter("query", query)
            parameter("lang", getLocaleTag())
        }
    }

}
