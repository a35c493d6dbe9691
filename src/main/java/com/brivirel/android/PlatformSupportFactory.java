package com.brivirel.android;

import com.brivirel.android.module.ModuleBuilder;

/**
 * Supplies a NoOpAttributionSink as the stub object when ModuleBuilder builds attribution sinks.
 */
public class PlatformSupportFactory implements ModuleBuilder.StubFactory {
    @Override
    public Object create() {
        return new NoOpAttributionSink();
    }
}
