/*
 * Same pattern as the asset argument type, applied to TrayItem; a null tray is stored as is and
 * read back as null.
 */
package com.v18.voot.core.model

import android.os.Bundle
import androidx.navigation.NavType
import com.google.gson.Gson

/**
 * Nav argument type for a tray: kept in the bundle as a Parcelable, parsed from the route as the
 * tray's JSON.
 */
class JVTrayItemNavType : NavType<TrayItem?>(isNullableAllowed = true) {

    @Suppress("DEPRECATION")
    override fun get(bundle: Bundle, key: String): TrayItem? = bundle.getParcelable(key)

    /**
     * A new Gson parses each route value, filling TrayItem's fields by name, and throws on
     * malformed JSON.
     */
    override fun parseValue(value: String): TrayItem? = Gson().fromJson(value, TrayItem::class.java)

    override fun put(bundle: Bundle, key: String, value: TrayItem?) {
        bundle.putParcelable(key, value)
    }
}
