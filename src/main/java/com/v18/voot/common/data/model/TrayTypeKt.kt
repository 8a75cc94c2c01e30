/*
 * Returns the first TrayType whose string matches exactly, else default; e.g. "Dynamic" gets
 * default.
 */
@file:JvmName("TrayTypeKt")

package com.v18.voot.common.data.model

fun getTrayType(trayType: String, default: TrayType): TrayType {
    TrayType.values().forEach {
        if (it.trayType == trayType) {
            return it
        }
    }
    return default
}
