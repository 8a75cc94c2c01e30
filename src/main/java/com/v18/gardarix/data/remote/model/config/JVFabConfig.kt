/*
 * How a floating button looks, from config: alignment, background colours and their orientation,
 * size, icon, shape, and title and subtitle styles.
 */
package com.v18.gardarix.data.remote.model.config

data class JVFabConfig(
    val align: String? = null,
    val backgroundColors: List<String>? = null,
    val bgOrientation: String? = null,
    val height: Int? = null,
    val iconURl: String? = null,
    val shape: String? = null,
    val subTitle: JVTitle? = null,
    val title: JVTitle? = null,
    val width: Int? = null
)
