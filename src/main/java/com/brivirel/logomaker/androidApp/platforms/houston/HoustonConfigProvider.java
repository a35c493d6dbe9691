/*
 * Contract for any source that supplies the current HoustonSegmentConfig.
 */
package com.brivirel.logomaker.androidApp.platforms.houston;

import com.brivirel.logomaker.androidApp.platforms.houston.config.HoustonSegmentConfig;

public interface HoustonConfigProvider {
    HoustonSegmentConfig getSegmentConfig();
}
