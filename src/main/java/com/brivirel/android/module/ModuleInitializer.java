/*
 * Hook a module implements to set itself up from the Application and the AppConfig.
 */
package com.brivirel.android.module;

import android.app.Application;

import com.brivirel.android.config.AppConfig;

public interface ModuleInitializer {

    void initModule(Application application, AppConfig appConfig);

}
