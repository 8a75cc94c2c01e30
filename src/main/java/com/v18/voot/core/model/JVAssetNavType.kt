/*
 * isNullableAllowed lets an argument of this type be null: put stores a null asset as is, and get
 * reads it back as null.
 */
package com.v18.voot.core.model

import android.os.Bundle
import androidx.navigation.NavType
import com.google.gson.Gson

/**
 * Nav argument type for an asset: kept in the bundle as a Parcelable, parsed from the route as the
 * asset's JSON.
 */
class JVAssetNavType : NavType<JVAsset?>(isNullableAllowed = true) {

    @Suppress("DEPRECATION")
    override fun get(bundle: Bundle, key: String): JVAsset? = bundle.getParcelable(key)

    /**
     * A new Gson fills JVAsset's fields from the JSON by field name; malformed text throws rather
     * than returning null.
     */
    override fun parseValue(value: String): JVAsset? = Gson().fromJson(value, JVAsset::class.java)

    override fun put(bundle: Bundle, key: String, value: JVAsset?) {
        bundle.putParcelable(key, value)
    }
}
