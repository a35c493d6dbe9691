/*
 * Builder whose create() makes a new instance on every call. It uses the implementation class's
 * no-argument constructor when a class is named and its module, if one is set, is available;
 * otherwise it returns the stub factory's result.
 */
package com.brivirel.android.module;

import androidx.annotation.Nullable;

import timber.log.Timber;

/**
 * Creates a module's implementation class by name when the module is in the app, else the stub
 * from the given factory (which may give null).
 */
public class ModuleBuilder {

    /** Makes the object used when the implementation is not available. */
    public interface StubFactory {
        Object create();
    }

    private ModuleType module;
    private String implementationClass;
    private StubFactory stubFactory;

    public ModuleBuilder dependsOn(ModuleType module) {
        this.module = module;
        return this;
    }

    public ModuleBuilder implementationClass(String className) {
        this.implementationClass = className;
        return this;
    }

    public ModuleBuilder withStub(StubFactory factory) {
        this.stubFactory = factory;
        return this;
    }

    @Nullable
    public Object create() {
        // When dependsOn was never called the availability check is skipped, and only the class
        // lookup decides.
        if (implementationClass != null
                && (module == null || ModuleAvailabilityChecker.INSTANCE.isAvailable(module))) {
            try {
                return Class.forName(implementationClass).getDeclaredConstructor().newInstance();
            } catch (ClassNotFoundException e) {
                Timber.d("%s is not in the app, using stub", implementationClass);
            } catch (Exception e) {
                // Other failures, such as a class without a no-argument constructor or a
                // constructor that throws, are logged as errors but still fall back to the stub.
                Timber.e(e, "%s cannot be created, using stub", implementationClass);
            }
        }
        return stubFactory == null ? null : stubFactory.create();
    }
}
