package com.brivirel.logomaker.androidApp.pickImage.domain.remote;

import kotlin.coroutines.Continuation;

public interface PixabayApi {
    /**
     * Suspending paged fetch; page and perPage pass straight through to the request.
     */
    Object loadPixabayImages(int page, int perPage, Continuation<? super RemoteImageSource> continuation);

    /**
     * Same paging as loadPixabayImages, filtered by the search query.
     */
    Object searchPixabayImages(String query, int page, int perPage, Continuation<? super RemoteImageSource> continuation);
}
