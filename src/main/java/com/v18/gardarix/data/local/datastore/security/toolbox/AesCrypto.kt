/*
 * Encrypts and decrypts bytes with AES in GCM mode under one fixed key. Each ciphertext is the IV
 * followed by GCM's output, so decrypt needs only the key and the bytes.
 */
package com.v18.gardarix.data.local.datastore.security.toolbox

import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * AES/GCM: each encryption takes a fresh random 12-byte IV, written in front of the cipher text.
 */
class AesCrypto(private val key: SecretKey) : ICrypto {

    override fun encrypt(plain: ByteArray): ByteArray {
        // A new random IV on every call; GCM must never reuse an IV with the same key.
        val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
        // A new Cipher per call, so concurrent calls share no cipher state.
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(TAG_BITS, iv))
        // Output layout: 12 IV bytes, then the encrypted data, then a 16-byte tag. A 5-byte input
        // gives 12 + 5 + 16 = 33 bytes.
        return iv + cipher.doFinal(plain)
    }

    override fun decrypt(encrypted: ByteArray): ByteArray {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(TAG_BITS, encrypted, 0, IV_SIZE))
        // Any change to the bytes or a different key fails the tag check and throws.
        return cipher.doFinal(encrypted, IV_SIZE, encrypted.size - IV_SIZE)
    }

    companion object {
        private const val TRANSFORMATION = "AES/GCM/NoPadding"
        private const val IV_SIZE = 12
        private const val TAG_BITS = 128
    }
}
