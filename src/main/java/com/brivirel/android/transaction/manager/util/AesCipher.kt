/*
 * Encrypts and decrypts UTF-8 strings with AES, using a key built from a string's UTF-8 bytes;
 * both methods use the same transformation, so output of one feeds the other with the same key.
 */
package com.brivirel.android.transaction.manager.util

import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * Has the methods which allow to encrypt and decrypt the String using AES algorithm.
 *
 */
internal object AesCipher {
    /**
     * Decrypt text by key using AES
     */
    fun decrypt(textBytes: ByteArray, key: String): String {
        // AES accepts only 16, 24 or 32 key bytes; any other length makes cipher.init throw.
        val keyBytes = key.toByteArray(Charset.forName("UTF-8"))
        val skeySpec = SecretKeySpec(keyBytes, "AES")
        val cipher = Cipher.getInstance("AES/ECB/PKCS7Padding")
        cipher.init(Cipher.DECRYPT_MODE, skeySpec)
        val decryptedBytes = cipher.doFinal(textBytes)
        return String(decryptedBytes, Charset.forName("UTF-8"))
    }

    /**
     * Encrypt text by key using AES
     */
    fun encrypt(text: String, key: String): ByteArray {
        val keyBytes = key.toByteArray(Charset.forName("UTF-8"))
        val skeySpec = SecretKeySpec(keyBytes, "AES")
        val cipher = Cipher.getInstance("AES/ECB/PKCS7Padding")
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec)
        val plainBytes = text.toByteArray(Charset.forName("UTF-8"))
        // Padding rounds the output up to the next 16-byte block, so 5 plaintext bytes give 16 and
        // 16 give 32.
        val encryptedBytes = cipher.doFinal(plainBytes)
        return encryptedBytes
    }
}
