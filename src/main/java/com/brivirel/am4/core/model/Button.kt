/*
 * Describes a button: title Values, a style, and the nested Actions that belong to it.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class Button(
    val title: List<Value>,
    val style: Style,
    val actions: List<Action>
) {
    /**
     * Matched from the JSON strings default, cancel and destructive.
     */
    enum class Style {
        @SerializedName("default")
        DEFAULT,
        @SerializedName("cancel")
        CANCEL,
        @SerializedName("destructive")
        DESTRUCTIVE
    }
}
