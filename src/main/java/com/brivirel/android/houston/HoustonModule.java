/*
 * Starts the Houston module from the app config. When a Houston section is present, it builds a
 * HoustonConfig from that section plus values from the platform's infrastructure provider, starts
 * its validation, builds a Houston instance and registers it with the provider's callback. The
 * provider must implement ConfigSource, or initialization throws a RuntimeException. With no
 * Houston section it only logs that the module config is absent.
 */
package com.brivirel.android.houston;

import android.app.Application;

import androidx.annotation.Keep;

import com.brivirel.android.config.AnalyticsConfig;
import com.brivirel.android.config.AppConfig;
import com.brivirel.android.init.PlatformInitConfig;
import com.brivirel.android.module.ModuleInitializer;
import com.brivirel.android.module.ModuleType;
import com.brivirel.android.Platforms;

/**
 * Houston module initializer. Initializes houston module.
 */
@Keep
public class HoustonModule implements ModuleInitializer {

    public HoustonModule() { }

    @Override
    public void initModule(Application app, AppConfig config) {
        AnalyticsConfig houstonConfig = config.getHouston();
        if (houstonConfig != null) {
            PlatformInitConfig platformConfig = Platforms.INSTANCE.getInfrastructureConfigProvider();
            if (platformConfig instanceof ConfigSource) {
                ConfigSource configSource = (ConfigSource) platformConfig;
                // The host goes to the six-argument constructor only when the section sets one;
                // otherwise the five-argument form is used, and all other values are identical in
                // both branches.
                HoustonConfig config1 = houstonConfig.getHost() == null
                        ? new HoustonConfig(houstonConfig.getApiKey(), houstonConfig.getApiSecretKey(),
                        houstonConfig.getConfigUrl(), configSource.getApiKey(), configSource.getConfigAssetsPath())
                        : new HoustonConfig(houstonConfig.getApiKey(), houstonConfig.getApiSecretKey(),
                        houstonConfig.getConfigUrl(), configSource.getApiKey(), configSource.getConfigAssetsPath(),
                        houstonConfig.getHost());

                // Validation is started on the config before the builder receives it.
                config1.validateAsync(app);

                Houston.Builder builder = new Houston.Builder()
                        .setContext(app)
                        .setConfig(config1)
                        .setCallback(configSource.getCallback())
                        .setConverter(configSource.getConverter())
                        .setSimpleCallback(Platforms.INSTANCE.getExtensionHooks())
                        .setSchemaPath(configSource.getConfigUrl());
                TimestampListener houston = builder.build();

                // The built object is typed as a TimestampListener and registered with the same
                // provider callback that was handed to the builder, so that callback holds a
                // reference to the new instance.
                configSource.getCallback().register(houston);
            } else {
                throw new RuntimeException("Please extend HoustonExtenderApi in your infrastructure provider to support houston");
            }
        } else {
            ModuleType.Houston.logModuleConfigAbsent();
        }
    }
}
