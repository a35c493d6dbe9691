/*
 * Holds a PlanType block and a string-to-string keys map, parsed from premium_configuration and
 * keys.
 */
package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class ConsentConfig {

    @SerializedName("premium_configuration")
    public PlanType premiumConfig;

    @SerializedName("keys")
    public HashMap<String, String> keys;
}
