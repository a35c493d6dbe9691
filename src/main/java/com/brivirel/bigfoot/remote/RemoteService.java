package com.brivirel.bigfoot.remote;

import com.brivirel.bigfoot.remote.request.Payload;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RemoteService {
    /**
     * Posts to the base URL itself; a suspend function seen from Java, so the caller supplies the
     * Continuation.
     */
    @POST(".")
    Object send(@Body Payload payload, Continuation<? super Response<Void>> continuation);
}
