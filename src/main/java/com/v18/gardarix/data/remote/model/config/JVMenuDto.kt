/*
 * A menu from config with its id, colours, sizes, corner radius, items, optional floating button
 * and action; every field is null when absent.
 */
package com.v18.gardarix.data.remote.model.config

data class JVMenuDto(
    val id: String? = null,
    val elevation: Int? = null,
    val behavior: String? = null,
    val bgColor: String? = null,
    val contentColor: String? = null,
    val height: Int? = null,
    val menuItems: List<JVMenuItem>? = null,
    val themeId: String? = null,
    val fabConfig: JVFabConfig? = null,
    val action: JVAction? = null,
    val cornerRadius: Int? = null,
    val widthPercentage: Double? = null,
    val heightPercentage: Double? = null
)
