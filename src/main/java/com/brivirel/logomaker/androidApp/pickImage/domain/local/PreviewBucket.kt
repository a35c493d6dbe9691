/*
 * Carries a bucket's id and name plus a preview URI string.
 */
package com.brivirel.logomaker.androidApp.pickImage.domain.local

data class PreviewBucket(
    val bucketId: Long,
    val name: String,
    val previewUri: String
)
