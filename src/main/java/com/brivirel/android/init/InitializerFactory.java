/*
 * Picks one initialization flow from the modules present: Am4 takes priority, then Houston
 * together with TransactionManager, then TransactionManager alone; with none of these, create
 * throws.
 */
package com.brivirel.android.init;

import androidx.annotation.NonNull;

import com.brivirel.android.module.ModuleAvailabilityChecker;
import com.brivirel.android.module.ModuleType;

public final class InitializerFactory {

    @NonNull
    public final Initializer create() {
        BaseInitializer initializer;
        ModuleAvailabilityChecker checker = ModuleAvailabilityChecker.INSTANCE;
        if (checker.isAvailable(ModuleType.Am4)) {
            initializer = new DefaultInitFlow();
        } else if (checker.isAvailable(ModuleType.Houston) & checker.isAvailable(ModuleType.TransactionManager)) {
            initializer = new SimpleABInitFlow();
        } else if (checker.isAvailable(ModuleType.TransactionManager)) {
            initializer = new SimpleInitFlow();
        } else {
            throw new RuntimeException("No modules to init, please add platforms modules to your project build.gradle");
        }
        return initializer;
    }
}
