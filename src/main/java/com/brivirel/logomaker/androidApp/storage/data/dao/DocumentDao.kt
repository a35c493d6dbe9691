/*
 * Declares the queries on the Document table: a live list of non-draft documents, plus suspending
 * find, insert, update and delete of single rows by documentId.
 */
package com.brivirel.logomaker.androidApp.storage.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.brivirel.logomaker.androidApp.storage.data.entity.Document
import kotlinx.coroutines.flow.Flow

/**
 * Suspending and streaming access to Document rows keyed by id.
 */
@Dao
interface DocumentDao {
    /**
     * The flow emits the full list again whenever the underlying table changes.
     */
    @Query("SELECT * FROM Document WHERE isDraft = 0")
    fun getAll(): Flow<List<Document>>

    /**
     * Unlike getAll, this does not filter on isDraft, so drafts are found by id too.
     */
    @Query("SELECT * FROM Document WHERE documentId = :id")
    suspend fun findById(id: Long): Document?

    @Update
    suspend fun update(document: Document)

    /**
     * Resolves to the row id of the inserted document.
     */
    @Insert
    suspend fun insert(document: Document): Long

    /**
     * Any row with this documentId is removed, whether it is a draft or not.
     */
    @Query("DELETE FROM Document WHERE documentId = :id")
    suspend fun deleteById(id: Long)
}
