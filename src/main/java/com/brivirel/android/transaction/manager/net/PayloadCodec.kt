/*
 * Turns request text into Base64, AES-encrypting it first when the flag is set, and turns response
 * text back, decoding and decrypting only in encrypted mode.
 */
package com.brivirel.android.transaction.manager.net

import android.util.Base64
import com.brivirel.android.transaction.manager.util.AesCipher

internal object PayloadCodec {

    fun encryptPayload(data: String, key: String, isEncrypted: Boolean): String {
        val array = if (isEncrypted) AesCipher.encrypt(data, key) else data.toByteArray()
        return Base64.encodeToString(array, Base64.DEFAULT)
    }

    fun decryptPayload(data: String, key: String, isEncrypted: Boolean): String {
        val responseBody = if (isEncrypted) {
            // Encrypted replies arrive Base64-wrapped, so they are decoded before decryption.
            AesCipher.decrypt(Base64.decode(data.toByteArray(), Base64.DEFAULT), key)
        } else {
            data
        }
        return responseBody
    }
}
