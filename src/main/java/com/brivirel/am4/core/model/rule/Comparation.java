/*
 * Lists six comparison operators, from equal to less_or_equal, each bound by Gson to its
 * snake_case JSON name.
 */
package com.brivirel.am4.core.model.rule;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public enum Comparation {
    @SerializedName("equal") EQUAL,
    @SerializedName("not_equal") NOT_EQUAL,
    @SerializedName("greater") GREATER,
    @SerializedName("greater_or_equal") GREATER_OR_EQUAL,
    @SerializedName("less") LESS,
    @SerializedName("less_or_equal") LESS_OR_EQUAL
}
