package com.brivirel.logomaker.androidApp.pickImage.domain.local;

import kotlin.coroutines.Continuation;

public interface LocalImageSource {
    /**
     * Suspending call; the result arrives as an ImageBucket through the continuation.
     */
    Object loadSelectedImage(Continuation<? super ImageBucket> continuation);
}
