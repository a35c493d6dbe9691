/*
 * Joins the document name, both suffixes and the current milliseconds with underscores, so "doc",
 * 3, 7 at time 1000 gives doc_3_7_1000.
 */
package com.brivirel.logomaker.androidApp.storage.image

fun createUniqueName(documentName: String, firstSuffix: Long, secondSuffix: Long): String {
    return documentName + "_" + firstSuffix + "_" + secondSuffix + "_" + System.currentTimeMillis()
}
