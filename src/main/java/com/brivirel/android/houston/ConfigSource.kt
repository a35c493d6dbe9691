package com.brivirel.android.houston

interface ConfigSource<T> {

    /**
     * Defaults to null, so implementers may leave it out.
     */
    val apiKey: String?
        get() = null

    /**
     * The ldTrackId Houston starts with; null lets the server distribute one.
     */
    val configUrl: String?
        get() = null
    val configAssetsPath: String

    fun getConverter(): JsonParser<T>

    fun getCallback(): HoustonListener<T>

}
