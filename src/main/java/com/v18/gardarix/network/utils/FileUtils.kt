/*
 * Loads a bundled asset file and returns its contents as UTF-8 text, or null after logging when it
 * cannot be read.
 */
package com.v18.gardarix.network.utils

import android.content.Context
import java.io.IOException
import java.nio.charset.StandardCharsets

object FileUtils {

    private val TAG = FileUtils::class.java.simpleName

    fun getJsonFile(context: Context, fileName: String): String? {
        var json: String? = null
        try {
            val an = context.assets
            val istr = an.open(fileName)
            // Sizes the buffer from available() and makes a single read() into it before closing
            // the stream.
            val size = istr.available()
            val buffer = ByteArray(size)
            istr.read(buffer)
            istr.close()

            json = String(buffer, StandardCharsets.UTF_8)
        } catch (e: IOException) {
            VCLogUtil.printError(TAG, "getJsonFile:::", e)
        } catch (throwable: Throwable) {
            VCLogUtil.printError(TAG, "getJsonFile:::", throwable)
        }

        return json
    }
}
