/*
 * Contract for an initialization flow that runs from a RootConfig.
 */
package com.brivirel.android.init;

import com.brivirel.android.config.RootConfig;

public interface Initializer {
    void initialize(RootConfig rootConfig);
}
