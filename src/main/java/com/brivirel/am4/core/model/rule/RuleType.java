/*
 * Lists the rule kinds by what they test, such as country, date, app, OS and SDK versions, user
 * properties, triggers and timeouts, each bound by Gson to its snake_case JSON name. NO is the
 * type that RuleFactory gives its NoRule. Gson maps an unrecognized type string to null, so code
 * reading this value must handle a missing type.
 */
package com.brivirel.am4.core.model.rule;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public enum RuleType {
    @SerializedName("any") ANY,
    @SerializedName("no") NO,
    @SerializedName("country") COUNTRY,
    @SerializedName("date") DATE,
    @SerializedName("expression") EXPRESSION,
    @SerializedName("language") LANGUAGE,
    @SerializedName("marker") MARKER,
    @SerializedName("network") NETWORK,
    @SerializedName("open_url") OPEN_URL,
    @SerializedName("spot") SPOT,
    @SerializedName("subscription_cancel_reason") SUBSCRIPTION_CANCEL_REASON,
    @SerializedName("app_version") APP_VERSION,
    @SerializedName("os_version") OS_VERSION,
    @SerializedName("sdk_version") SDK_VERSION,
    @SerializedName("user_property") USER_PROPERTY,
    @SerializedName("user_status") USER_STATUS,
    @SerializedName("session") SESSION,
    @SerializedName("trigger") TRIGGER,
    @SerializedName("action") ACTION,
    @SerializedName("timeout") TIMEOUT,
    @SerializedName("event_params") EVENT_PARAMS
}
