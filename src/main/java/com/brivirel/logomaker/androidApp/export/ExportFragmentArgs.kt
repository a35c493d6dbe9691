/*
 * Turns a navigation argument bundle into a typed holder for the id of the document to export.
 * fromBundle requires the "documentId" key and throws IllegalArgumentException when it is absent.
 */
package com.brivirel.logomaker.androidApp.export

import android.os.Bundle

import androidx.navigation.NavArgs

data class ExportFragmentArgs(
    val documentId: Long,
): NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExportFragmentArgs {
            bundle.classLoader = ExportFragmentArgs::class.java.classLoader
            // The key is checked first because getLong returns 0 for a missing key.
            if (bundle.containsKey("documentId")) {
                val documentId: Long = bundle.getLong("documentId")
                return ExportFragmentArgs(documentId)
            } else {
                throw IllegalArgumentException("Required argument \"documentId\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
