/*
 * Contract for saved designs as DbDocument values under Long ids; insert returns an id that the
 * other id-taking methods accept, and observeAll lets callers follow the stored list as it
 * changes.
 */
package com.brivirel.logomaker.androidApp.storage.domain

import com.brivirel.logomaker.androidApp.storage.domain.model.DbDocument
import kotlinx.coroutines.flow.Flow

/**
 * Stored designs. Every method but observeAll suspends.
 */
interface ElementRepository {
    suspend fun deleteById(id: Long)

    /**
     * The result is nullable, so callers must handle an id with no design behind it.
     */
    suspend fun getById(id: Long): DbDocument?

    suspend fun insert(document: DbDocument): Long

    /**
     * Unlike the other methods, this one returns a flow that keeps emitting rather than a single
     * result.
     */
    fun observeAll(): Flow<List<DbDocument>>

    /**
     * Stores a copy of the design [id] whose thumbnail is the file at [name]; returns the copy's
     * id, or null when there is no design [id].
     */
    suspend fun rename(id: Long, name: String): Long?

    suspend fun update(document: DbDocument)
}
