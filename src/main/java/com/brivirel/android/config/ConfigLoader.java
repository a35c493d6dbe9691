/*
 * Loads the RootConfig by opening the asset file named in the PlatformInitConfig. It then parses
 * that file as UTF-8 JSON with a freshly built Gson that has StagFactory registered as a type
 * adapter factory.
 */
package com.brivirel.android.config;

import com.brivirel.android.AppContextHolder;
import com.brivirel.android.init.PlatformInitConfig;
import com.google.gson.GsonBuilder;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import lombok.SneakyThrows;

public class ConfigLoader {

    /**
     * Lombok's SneakyThrows lets the IOException from opening the asset propagate without a throws
     * clause.
     */
    @SneakyThrows
    public RootConfig loadConfig(PlatformInitConfig configInit) {
        return parseConfig(AppContextHolder.INSTANCE.requireApplication().getAssets().open(configInit.getConfigFileName()));
    }

    public final RootConfig parseConfig(InputStream inputStream) throws UnsupportedEncodingException {
        return new GsonBuilder().registerTypeAdapterFactory(new StagFactory()).create().fromJson(new InputStreamReader(inputStream, "UTF-8"), RootConfig.class);
    }
}
