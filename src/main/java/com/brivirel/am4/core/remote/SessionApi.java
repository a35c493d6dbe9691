package com.brivirel.am4.core.remote;

import com.brivirel.am4.core.remote.request.SessionRequest;
import com.brivirel.am4.core.remote.response.SimpleResponse;
import com.brivirel.am4.core.remote.response.StartSessionResponse;

import kotlin.coroutines.Continuation;
import retrofit2.http.o;
import retrofit2.http.p;
import retrofit2.t;

/**
 * Retrofit endpoints written as suspend functions: each takes a Continuation and returns an Object
 * that is either the result or the suspension marker.
 */
public interface SessionApi {

    /**
     * Start uses POST and returns user properties; update and finish use PUT and return a simple
     * response.
     */
    @o("api/session/start")
    Object startSession(
            @retrofit2.http.a SessionRequest request,
            Continuation<? super t<StartSessionResponse>> completion);

    @p("api/session/update")
    Object updateSession(
            @retrofit2.http.a SessionRequest request,
            Continuation<? super t<SimpleResponse>> completion);

    @p("api/session/finish")
    Object finishSession(
            @retrofit2.http.a SessionRequest request,
            Continuation<? super t<SimpleResponse>> completion);
}
