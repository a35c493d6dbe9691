/*
 * Builds Pixabay image queries on a Ktor Android client and decodes each JSON reply into
 * PixabayResponse. One client, set up once through ClientConfig with logging, timeouts and a
 * lenient JSON serializer, serves both request methods. Both requests send the same safe-search,
 * image-type, newest-first and paging parameters. getNewImages also asks for editors_choice, while
 * searchImages instead sends the keyword as q.
 */
package com.brivirel.logomaker.androidApp.pickImage.data.remote

import com.brivirel.logomaker.androidApp.pickImage.data.remote.model.PixabayResponse
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.android.Android
import io.ktor.client.engine.android.AndroidEngineConfig
import io.ktor.client.features.HttpTimeout
import io.ktor.client.features.json.JsonFeature
import io.ktor.client.features.json.serializer.KotlinxSerializer
import io.ktor.client.features.logging.LogLevel
import io.ktor.client.features.logging.Logging
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

class PixabayApi constructor(
    private val imageType: PickImageType,
    private val baseUrl: String = QUERY_URL
) {
	/**
	 * Each PixabayApi instance builds its own client, and ClientConfig::configure runs once while
	 * it is built.
	 */
	private val client = HttpClient(Android, ClientConfig::configure)

	/**
	 * page and perPage are sent exactly as given, with no range check here.
	 */
	suspend fun getNewImages(page: Int, perPage: Int): PixabayResponse =
		client.get {
			url(baseUrl)
			parameter("editors_choice", 1)
			parameter(QUERY_API_KEY, API_KEY)
			parameter("safesearch", 1)
			parameter("image_type", imageType.apiName)
			parameter("order", "latest")
			parameter("page", page)
			parameter("per_page", perPage)
		}

	suspend fun searchImages(query: String, page: Int, perPage: Int): PixabayResponse =
		client.get {
			url(baseUrl)
			parameter(QUERY_KEYWORD, query)
			parameter(QUERY_API_KEY, API_KEY)
			parameter("safesearch", 1)
			parameter("image_type", imageType.apiName)
			parameter("order", "latest")
			parameter("page", page)
			parameter("per_page", perPage)
		}

	companion object {
		/** Koin property that points the picker at another Pixabay host (a local stand-in). */
		const val BASE_URL_PROPERTY = "pixabay_base_url"
		const val QUERY_URL = "https://pixabay.com/api"
		private const val API_KEY = "YOUR_PIXABAY_API_KEY"
		private const val QUERY_KEYWORD = "q"
		private const val QUERY_API_KEY = "key"
	}

	private object ClientConfig {
		fun configure(client: HttpClientConfig<AndroidEngineConfig>) {
			// With expectSuccess off, a non-2xx status does not throw by itself, so the body is
			// still decoded as PixabayResponse and any decode failure reaches the caller.
			client.expectSuccess = false
			client.install(Logging, LoggingConfig::configureLogging)
			client.install(HttpTimeout, TimeoutConfig::configureTimeout)
			client.install(JsonFeature, JsonConfig::configureJson)
		}

		private object LoggingConfig {
			fun configureLogging(logging: Logging.Config) {
				logging.level = LogLevel.ALL
			}
		}

		private object TimeoutConfig {
			fun configureTimeout(timeout: HttpTimeout.HttpTimeoutCapabilityConfiguration) {
				timeout.connectTimeoutMillis = 10000
				// Connecting may take up to ten seconds, but a gap of more than one second between
				// socket reads ends the call.
				timeout.socketTimeoutMillis = 1000
			}
		}

		private object JsonConfig {
			fun configureJson(json: JsonFeature.Config) {
				json.serializer = KotlinxSerializer(Json { configureJsonFormat() })
			}

			private fun JsonBuilder.configureJsonFormat() {
				allowStructuredMapKeys = true
				// Reply fields the model does not declare are skipped instead of failing the
				// decode.
				ignoreUnknownKeys = true
			}
		}
	}
}
