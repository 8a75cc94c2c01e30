/*
 * Adds an AssetManager helper that reads a whole asset file as text.
 */
package com.v18.voot.common.utils

import android.content.res.AssetManager

fun AssetManager.readAssetsFile(fileName: String): String =
    open(fileName).bufferedReader().use { it.readText() }
