package com.brivirel.android.init;

import com.brivirel.android.AppContextHolder;
import com.brivirel.android.Platforms;

/**
 * Base initializers which should be used as parent for own initializers extractions in future.
 */
public abstract class BaseInitializer  implements Initializer {
    public final PlatformInitConfig settings;

    /**
     * Fails at construction if no application is registered, then stores the provider settings.
     */
    public BaseInitializer() {
        AppContextHolder.INSTANCE.requireApplication();
        this.settings = Platforms.INSTANCE.getInfrastructureConfigProvider();
    }

    public final PlatformInitConfig getSettings() {
        return settings;
    }

    /**
     * Hook that runs after initialisation; it does nothing by default.
     */
    public void onInitFinished(boolean isFirstLaunch) {

    }

}
