/*
 * Registration contract for Kotlin function callbacks that receive WindowInsetsCompat values,
 * where adding a callback starts delivery and removing it stops delivery.
 */
package com.brivirel.logomaker.androidApp.base;

import androidx.core.view.WindowInsetsCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface InsetsListener {
    /**
     * The callback no longer receives insets.
     */
    void removeInsetsListener(Function1<? super WindowInsetsCompat, Unit> listener);

    void addInsetsListener(Function1<? super WindowInsetsCompat, Unit> listener);
}
