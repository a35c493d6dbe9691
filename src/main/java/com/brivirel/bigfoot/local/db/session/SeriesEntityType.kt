package com.brivirel.bigfoot.local.db.session

/**
 * Unrecognised strings fall back to CUSTOM, so this never throws.
 */
fun String.parseSeriesEntityType(): SeriesEntityType = when (this) {
    "session" -> SeriesEntityType.OFFER
    "custom" -> SeriesEntityType.CUSTOM
    else -> SeriesEntityType.CUSTOM
}
