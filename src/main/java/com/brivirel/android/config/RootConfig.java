/*
 * Models the top-level config. The app key holds a list of ConsentConfig entries and platforms
 * holds a list of AppConfig entries, each wrapped in ConfigEntry.
 */
package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RootConfig {

    @SerializedName("app")
    public ArrayList<ConfigEntry<ConsentConfig>> appEntries;

    @SerializedName("platforms")
    public ArrayList<ConfigEntry<AppConfig>> platformEntries;


    public ArrayList<ConfigEntry<AppConfig>> getPlatformEntries() {
        return platformEntries;
    }

}
