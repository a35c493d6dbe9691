package com.brivirel.logomaker.androidApp.base;

import androidx.core.view.WindowInsetsCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface InsetsListener {
    /**
     * The callback receives the insets each time they change.
     */
    void setWindowInsetsListener(Function1<? super WindowInsetsCompat, Unit> listener);

    void setImeInsetsListener(Function1<? super WindowInsetsCompat, Unit> listener);
}
