/*
 * Declares the single Retrofit call that posts a Payload as the request body; an HTTP error status
 * comes back inside the Response rather than as an exception.
 */
package com.brivirel.bigfoot.remote

import com.brivirel.bigfoot.remote.request.Payload
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

internal interface RemoteService {
    /**
     * Posts to the base URL itself, so the base URL must end with "/".
     */
    @POST(".")
    suspend fun send(@Body payload: Payload): Response<Void>
}
