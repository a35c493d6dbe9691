/*
 * Version writes, plus lookups by number (bare, or with its sessions and events) and of the latest
 * version by date.
 */
package com.brivirel.am4.core.local.db.session

import com.brivirel.am4.core.local.db.BaseDao

interface VersionDao : BaseDao<VersionEntity> {
    fun getFullVersionByNumber(number: String): FullVersionEntity

    fun getVersionByNumber(number: String): VersionEntity?

    fun getLatestVersion(): VersionEntity?
}
