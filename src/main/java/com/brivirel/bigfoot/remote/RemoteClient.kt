/*
 * Builds the HTTP stack: a Gson that writes Parameters through its own serializer and keeps null
 * fields, an OkHttp client shaped by a caller-supplied builder lambda, and a Retrofit instance
 * that joins the base URL, Gson and client. Create the Gson and client first, then pass both to
 * createRetrofit.
 */
package com.brivirel.bigfoot.remote

import com.brivirel.bigfoot.remote.request.Parameters
import com.brivirel.bigfoot.util.BigFootLog
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Adds interceptors to the client's [OkHttpClient.Builder]
 */
internal fun OkHttpClient.Builder.addInterceptors(vararg interceptors: Interceptor): OkHttpClient.Builder {
    // Each interceptor is added in argument order, which is the order OkHttp calls application
    // interceptors.
    interceptors.forEach {
        addInterceptor(it)
    }
    return this
}

internal fun createGson(): Gson {
    return GsonBuilder()
        .registerTypeAdapter(Parameters::class.java, Parameters.Serializer())
        .serializeNulls()
        .create()
}

internal fun createLoggingInterceptor(): HttpLoggingInterceptor {
    // BODY level logs headers and full bodies of requests and responses, passing each line to
    // logMessage.
    return HttpLoggingInterceptor(::logMessage).apply {
        level = HttpLoggingInterceptor.Level.BODY
    }
}

internal fun logMessage(message: String) {
    BigFootLog.logHttp(message)
}

internal fun createClient(
    builderConfig: OkHttpClient.Builder.() -> Unit
): OkHttpClient {
    // The lambda runs before build, so interceptors and other settings must be added inside it.
    return OkHttpClient.Builder()
        .apply(builderConfig)
        .build()
}

internal fun createRetrofit(
    url: String,
    gson: Gson, client: OkHttpClient
): Retrofit {
    return Retrofit.Builder()
        .baseUrl(url)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(CoroutineCallAdapterFactory())
        .client(client)
        .build()
}
