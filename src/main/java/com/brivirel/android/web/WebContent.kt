/*
 * Describes one web page: its URL, an optional local file copy, update time, eTag, and type and
 * version labels that default to empty strings.
 */
package com.brivirel.android.web

import java.io.File
import java.util.Date

data class WebContent(

    val webUrl: String,
    val localPageFile: File? = null,
    val lastUpdateTime: Date? = null,
    val eTag: String? = null,
    val type: String = "",
    val version: String = ""
) {

    /**
     * Printed under the label ContentInfo rather than the class name.
     */
    override fun toString(): String {
        return "ContentInfo(" +
            "webUrl=$webUrl, " +
            "localPageFile=$localPageFile, " +
            "lastUpdateTime=$lastUpdateTime, " +
            "eTag=$eTag, " +
            "type=$type, " +
            "version=$version)"
    }
}
