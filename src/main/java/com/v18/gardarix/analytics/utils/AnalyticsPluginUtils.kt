/*
 * Turns string-keyed maps into Android Bundles, either via bundleOf or with a typed put chosen per
 * value.
 */
package com.v18.gardarix.analytics.utils

import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Log
import androidx.core.os.bundleOf
import java.io.Serializable

/**
 * A plain map.toBundle() call resolves here, because Kotlin prefers the overload that uses no
 * default argument; bundleOf then chooses each put.
 */
fun <T> Map<String, T>.toBundle() = bundleOf(*this.toList().toTypedArray())
/**
 * Writes into the given bundle, adding to any entries it already holds, and returns that same
 * bundle.
 */
fun <V> Map<String, V>.toBundle(bundle: Bundle = Bundle()): Bundle {
    for ((key, value) in this) {
        // First match wins: Bundle comes before Parcelable and Byte before Serializable; boxed
        // Int, Long, Boolean and Double go through putSerializable, and null falls through to the
        // log.
        when (value) {
            is IBinder -> bundle.putBinder(key, value)
            is Bundle -> bundle.putBundle(key, value)
            is Byte -> bundle.putByte(key, value)
            is ByteArray -> bundle.putByteArray(key, value)
            is Char -> bundle.putChar(key, value)
            is CharArray -> bundle.putCharArray(key, value)
            is CharSequence -> bundle.putCharSequence(key, value)
            is Float -> bundle.putFloat(key, value)
            is FloatArray -> bundle.putFloatArray(key, value)
            is Parcelable -> bundle.putParcelable(key, value)
            is Serializable -> bundle.putSerializable(key, value)
            is Short -> bundle.putShort(key, value)
            is ShortArray -> bundle.putShortArray(key, value)
            else -> Log.w("FirebaseAnalytics", "$value is of a type that is not currently supported")
        }
    }
    return bundle
}
