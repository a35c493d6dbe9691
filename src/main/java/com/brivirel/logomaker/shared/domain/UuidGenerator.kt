/*
 * Returns a new random UUID as its standard 36-character string form.
 */
package com.brivirel.logomaker.shared.domain

import java.util.UUID

object UuidGenerator {
    fun generate(): String {
        return UUID.randomUUID().toString()
    }
}
