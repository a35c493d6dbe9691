package com.brivirel.android;

/**
 * Called with the builder kept by init, either when init runs or at once afterwards.
 */
public interface ConfigListener {
    void onConfigReady(AppConfigBuilder config);
}
