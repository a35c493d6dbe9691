package com.brivirel.am4.core.model.rule

import com.brivirel.am4.util.AppLogger
import com.brivirel.android.support.VersionParser

fun VersionParser.versionCodeOf(version: String): Int = parseVersionCode(version)

// Falls back to 0 when the version string cannot be parsed.
fun VersionParser.parseVersionCode(version: String): Int = try {
    parseStandardVersion(version)
} catch (e: Exception) {
    AppLogger.logError("Incorrect version format: version=$version", e)
    0
}
