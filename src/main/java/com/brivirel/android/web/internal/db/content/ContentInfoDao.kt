/*
 * Suspending DAO for content_info. Because web_url is the table's primary key, getByUrl finds at
 * most one row and returns null when none matches.
 */
package com.brivirel.android.web.internal.db.content

/**
 * Room data access for the content_info table; each method suspends until the database answers.
 */
abstract class ContentInfoDao {
    abstract suspend fun insert(contentInfo: ContentInfo)

    abstract suspend fun getByUrl(webUrl: String): ContentInfo?

    abstract suspend fun getAll(): List<ContentInfo>

    abstract suspend fun getByType(type: String): List<ContentInfo>

    abstract suspend fun deleteByUrls(urls: List<String>)
}
