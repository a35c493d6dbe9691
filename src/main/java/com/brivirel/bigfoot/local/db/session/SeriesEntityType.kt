package com.brivirel.bigfoot.local.db.session

/**
 * Unrecognised strings fall back to CUSTOM, so this never throws.
 */
fun String.parseSeriesEntityType(): SeriesEntityType = when (this) {
    "offer" -> SeriesEntityType.OFFER
    "custom" -> SeriesEntityType.CUSTOM
    else -> SeriesEntityType.CUSTOM
}

/**
 * Series kind as stored in the series table, written as the lowercase name.
 */
enum class SeriesEntityType {
    OFFER,
    CUSTOM
}
