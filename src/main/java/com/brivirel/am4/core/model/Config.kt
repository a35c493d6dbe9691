package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class Config(
    val id: String,
    val events: List<String>,
    blackList: ModelConstants?,
    val variants: List<GroupVariant>
) {

    // Not taken from the constructor argument; only set when deserialized.
    @SerializedName("black_list")
    var blackList: ModelConstants? = null
        private set
}
