package com.brivirel.android.houston

interface ConfigSource<T> {

    /**
     * Defaults to null, so implementers may leave it out.
     */
    val apiKey: String?
        get() = null

    val configUrl: String
    val configAssetsPath: String
    val converter: JsonParser<T>
    val callback: HoustonListener<T>

}
