/*
 * Retrofit declarations of the three session calls. Each sends the same SessionRequest body to a
 * path relative to the client's base URL. Because they return Response, callers read HTTP error
 * codes from it instead of getting an exception.
 */
package com.brivirel.am4.core.remote

import com.brivirel.am4.core.remote.request.SessionRequest
import com.brivirel.am4.core.remote.response.SimpleResponse
import com.brivirel.am4.core.remote.response.StartSessionResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT

/**
 * Start uses POST and returns user properties; update and finish use PUT and return a simple
 * response.
 */
internal interface SessionApi {

    @POST("api/session/start")
    suspend fun startSession(@Body request: SessionRequest): Response<StartSessionResponse>

    @PUT("api/session/update")
    suspend fun updateSession(@Body request: SessionRequest): Response<SimpleResponse>

    @PUT("api/session/finish")
    suspend fun finishSession(@Body request: SessionRequest): Response<SimpleResponse>
}
