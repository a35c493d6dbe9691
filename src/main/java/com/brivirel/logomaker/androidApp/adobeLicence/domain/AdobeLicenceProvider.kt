/*
 * Declares one suspending yes-or-no check on a design id.
 */
package com.brivirel.logomaker.androidApp.adobeLicence.domain

/**
 * Tells whether the stored design with this id falls under the licence block (no text in it).
 */
interface AdobeLicenceProvider {
    suspend fun isLicensed(id: Long): Boolean
}
