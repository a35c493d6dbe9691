/*
 * Gson model for one config response: a distribution type and a list of config items of type T,
 * read from "distribution_type" and "configs".
 */
package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ConfigEntry<T> {

    @SerializedName("distribution_type")
    public ConfigProvider distributionType;

    @SerializedName("configs")
    public ArrayList<T> configs;

    public ArrayList<T> getConfigs() {
        return configs;
    }

    public ConfigProvider getDistributionType() {
        return distributionType;
    }
}
