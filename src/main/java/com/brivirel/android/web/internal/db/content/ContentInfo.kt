/*
 * Defines the Room row that describes one cached web resource, keyed by its URL.
 */
package com.brivirel.android.web.internal.db.content

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.File
import java.util.Date

/**
 * The invalidation observer uses this same constant, so renaming the table also changes which
 * table is watched.
 */
const val CONTENT_TABLE_NAME = "content_info"

/**
 * DB entity
 */
@Entity(tableName = CONTENT_TABLE_NAME)
data class ContentInfo(
    @PrimaryKey @ColumnInfo(name = "web_url")
    val webUrl: String,
    @ColumnInfo(name = "local_path")
    val localPageFile: File?,
    @ColumnInfo(name = "last_update_time")
    val lastUpdateTime: Date?,
    @ColumnInfo(name = "e_tag")
    val eTag: String?,
    @ColumnInfo(name = "type")
    val type: String,
    @ColumnInfo(name = "version")
    val version: String
)
