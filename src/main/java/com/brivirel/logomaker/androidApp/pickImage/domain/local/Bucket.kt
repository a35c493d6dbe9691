/*
 * Pairs a numeric bucket id with its display name.
 */
package com.brivirel.logomaker.androidApp.pickImage.domain.local

data class Bucket(
    val bucketId: Long,
    val name: String
)
