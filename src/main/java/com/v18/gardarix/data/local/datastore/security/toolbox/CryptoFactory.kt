/*
 * Creates an AesCrypto whose key is read from a per-version file under noBackupFilesDir. The key
 * is generated on first use of that version.
 */
package com.v18.gardarix.data.local.datastore.security.toolbox

import android.content.Context
import java.io.File
import javax.crypto.KeyGenerator
import javax.crypto.spec.SecretKeySpec

/**
 * Builds the AES crypto for a key version. The 256-bit key is made once per version and kept in
 * the app's private no-backup folder, so values stored on this device stay readable across runs.
 */
object CryptoFactory {
    private const val KEY_FILE_PREFIX = "datastore_key_v"

    /**
     * Synchronized, so two first calls cannot each generate and write a different key for the same
     * version.
     */
    @Synchronized
    fun create(context: Context, version: Int): ICrypto {
        // Version 2, for example, uses the file datastore_key_v2. A new version number starts with
        // a new key that cannot read data encrypted under the old one.
        val keyFile = File(context.noBackupFilesDir, KEY_FILE_PREFIX + version)
        if (!keyFile.exists()) {
            val generator = KeyGenerator.getInstance("AES")
            generator.init(256)
            keyFile.parentFile?.mkdirs()
            // Writes the raw 32-byte key.
            keyFile.writeBytes(generator.generateKey().encoded)
        }
        return AesCrypto(SecretKeySpec(keyFile.readBytes(), "AES"))
    }
}
