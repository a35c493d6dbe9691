/*
 * The contract each row's data implements so that DiffUtil can match items, compare contents and
 * get change payloads.
 */
package com.brivirel.logomaker.androidApp.diffAdapter

interface DiffItem {

    fun areItemsTheSame(other: DiffItem): Boolean

    fun areContentsTheSame(other: DiffItem): Boolean

    fun getChangePayloads(other: DiffItem): List<Any> = listOf(DefaultChangePayload())
}
