package com.brivirel.android.houston

/**
 * The attribution Houston hands on once the user's ldTrackId is known.
 */
data class HoustonResult(val ldTrackId: String)
