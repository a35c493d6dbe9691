/*
 * Logical combinators or, and and not, bound by Gson to lowercase JSON names.
 */
package com.brivirel.am4.core.model.rule;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public enum Condition {
    @SerializedName("or") OR,
    @SerializedName("and") AND,
    @SerializedName("not") NOT
}
