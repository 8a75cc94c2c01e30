/*
 * Defines the byte-level encryption contract that AesCrypto implements.
 */
package com.v18.gardarix.data.local.datastore.security.toolbox

/**
 * Symmetric encryption of raw bytes; decrypt(encrypt(x)) gives x back.
 */
interface ICrypto {
    fun encrypt(plain: ByteArray): ByteArray

    fun decrypt(encrypted: ByteArray): ByteArray
}
