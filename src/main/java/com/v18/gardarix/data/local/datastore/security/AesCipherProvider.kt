/*
 * Implements string encoding by encrypting the UTF-8 bytes with an ICrypto and storing the result
 * as Base64 text. Decoding reverses the two steps.
 */
package com.v18.gardarix.data.local.datastore.security

import com.v18.gardarix.data.local.datastore.security.toolbox.Base64Encoder
import com.v18.gardarix.data.local.datastore.security.toolbox.ICrypto

/**
 * Encrypts a string's UTF-8 bytes with the AES crypto and stores the result as Base64 text.
 */
class AesCipherProvider(
    private val crypto: ICrypto,
    private val base64Encoder: Base64Encoder
) : CipherProvider {

    override fun encodeStringProperty(value: String?): String? {
        if (value == null) return null
        // Even "" encrypts to a non-empty value: with AesCrypto, 12 IV bytes plus a 16-byte tag
        // make 28 bytes, or 40 Base64 characters.
        return base64Encoder.encode(crypto.encrypt(value.toByteArray(Charsets.UTF_8)))
    }

    override fun decodeStringProperty(value: String?): String? {
        if (value.isNullOrEmpty()) return null
        return try {
            // Malformed Base64, input shorter than the IV, or text made under another key makes
            // decode or decrypt throw, so the caller gets null.
            String(crypto.decrypt(base64Encoder.decode(value)), Charsets.UTF_8)
        } catch (e: Exception) {
            null
        }
    }
}
