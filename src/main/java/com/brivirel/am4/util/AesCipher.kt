/*
 * Performs AES encryption and decryption of UTF-8 text with a key built from the UTF-8 bytes of a
 * string. Encrypt and decrypt must get the same key to round-trip, and each call builds a fresh
 * Cipher.
 */
package com.brivirel.am4.util

import java.nio.charset.Charset
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec

object AesCipher {
    private const val CIPHER_ALGORITHM = "AES/ECB/PKCS7Padding"

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun decrypt(textBytes: ByteArray, key: String): String {
        // The key's UTF-8 bytes must be 16, 24 or 32 long, otherwise cipher.init throws
        // InvalidKeyException.
        val secretKey = SecretKeySpec(key.toByteArray(Charset.forName("UTF-8")), CIPHER_ALGORITHM)
        val cipher = Cipher.getInstance(CIPHER_ALGORITHM)
        cipher.init(Cipher.DECRYPT_MODE, secretKey)
        // doFinal throws BadPaddingException when the key or the bytes do not match.
        return String(cipher.doFinal(textBytes), Charset.forName("UTF-8"))
    }

    fun encrypt(text: String, key: String): ByteArray {
        val secretKey = SecretKeySpec(key.toByteArray(Charset.forName("UTF-8")), CIPHER_ALGORITHM)
        val cipher = Cipher.getInstance(CIPHER_ALGORITHM)
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        return cipher.doFinal(text.toByteArray(Charset.forName("UTF-8")))
    }
}
