package com.brivirel.logomaker.androidApp.pickImage.domain.local;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface LocalImageListSource {
    /**
     * Suspending call yielding the list of preview buckets through the continuation.
     */
    Object loadImageList(Continuation<? super List<PreviewBucket>> continuation);
}
