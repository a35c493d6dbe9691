/*
 * Generic write contract; each shown implementation maps its single-item calls onto the list
 * versions.
 */
package com.brivirel.am4.core.local.db

/**
 * Write operations shared by the AM4 DAOs. Inserts replace a stored row with the same key.
 */
interface BaseDao<T> {
    fun insert(items: List<T>)

    fun insert(item: T)

    fun update(item: T)

    fun update(items: List<T>)
}
