package com.brivirel.logomaker.androidApp.pickImage.domain;

import com.brivirel.logomaker.androidApp.pickImage.domain.local.LocalImage;

import java.io.FileNotFoundException;
import java.util.concurrent.ExecutionException;

import kotlin.coroutines.Continuation;

public interface ImageFileLoader {
    /**
     * Suspending loader seen from Java: returns the LocalImage, or a coroutine suspension marker
     * while the result is delivered through the continuation.
     */
    Object loadImage(String filePath, Continuation<? super LocalImage> continuation) throws FileNotFoundException, InterruptedException, ExecutionException;
}
