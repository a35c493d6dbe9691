/*
 * Maps a web content record to its stored entity and back, copying the same six fields in the same
 * order both ways.
 */
package com.brivirel.android.web.internal.repository.converter

import com.brivirel.android.web.WebContent
import com.brivirel.android.web.internal.db.content.ContentInfo

/**
 * Convert between [WebContent] and [ContentInfo]
 */
internal object CacheEntryConverter {

    fun toEntity(src: WebContent) = with(src) {
        // Arguments are positional, so they must follow each constructor's parameter order.
        ContentInfo(
            webUrl,
            localPageFile,
            lastUpdateTime,
            eTag,
            type,
            version
        )
    }

    fun toWebResource(src: ContentInfo) = with(src) {
        WebContent(
            webUrl,
            localPageFile,
            lastUpdateTime,
            eTag,
            type,
            version
        )
    }

}
