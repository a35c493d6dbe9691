/*
 * Helpers for assembling OkHttp clients, a Gson instance with custom Action and Rule
 * deserializers, and Retrofit instances, and for unwrapping Retrofit responses.
 */
package com.brivirel.am4.core.remote

import com.brivirel.am4.core.model.Action
import com.brivirel.am4.core.model.ActionDeserializer
import com.brivirel.am4.core.model.rule.Rule
import com.brivirel.am4.core.model.rule.RuleDeserializer
import com.brivirel.am4.util.AppLogger
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

fun OkHttpClient.Builder.addInterceptors(
    vararg interceptors: Interceptor
) = apply {
    // Interceptors are added in argument order, which is also the order in which they run.
    for (interceptor in interceptors) {
        addInterceptor(interceptor)
    }
}

fun <T> Response<T>.getBodyOrThrow(): T {
    if (isSuccessful) {
        return body()!!
    } else {
        // A non-2xx response becomes an ApiException whose message is the error body text.
        val code = code()
        val errorBody = errorBody()!!.string()
        throw ApiException(code, errorBody)
    }
}

internal inline fun buildGson(): Gson = GsonBuilder()
    .registerTypeAdapter(Action::class.java, ActionDeserializer())
    .registerTypeAdapter(Rule::class.java, RuleDeserializer())
    .create()

fun createLoggingInterceptor(): HttpLoggingInterceptor = HttpLoggingInterceptor(::logMessage).apply {
    // BODY level logs full headers and bodies through AppLogger at debug level.
    level = HttpLoggingInterceptor.Level.BODY
}

fun logMessage(message: String) {
    AppLogger.logDebug(message)
}

/**
 * The lambda configures a fresh builder, so every call yields an independent client.
 */
fun provideOkHttpClient(
    builderConfig: OkHttpClient.Builder.() -> Unit
): OkHttpClient = OkHttpClient.Builder()
    .apply(builderConfig)
    .build()

/**
 * The url must end with a slash, because Retrofit rejects base URLs whose path does not; the
 * coroutine adapter lets service methods return Deferred results.
 */
inline fun buildRetrofit(
    url: String,
    gson: Gson,
    client: OkHttpClient,
): Retrofit = Retrofit.Builder()
    .baseUrl(url)
    .addConverterFactory(GsonConverterFactory.create(gson))
    .addCallAdapterFactory(CoroutineCallAdapterFactory())
    .client(client)
    .build()
