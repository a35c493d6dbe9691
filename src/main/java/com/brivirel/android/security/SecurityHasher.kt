/*
 * Hashes a string to 64 hex characters. "%02x" formats each byte as unsigned and zero-padded, so
 * byte -1 gives "ff" and byte 10 gives "0a".
 */
package com.brivirel.android.security

import java.security.MessageDigest

/**
 * Stable digest of a string: lower-case hex SHA-256 of its UTF-8 bytes.
 */
object SecurityHasher {

    @JvmStatic
    fun hash(value: String): String {
        val digest = MessageDigest.getInstance("SHA-256").digest(value.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }
}
