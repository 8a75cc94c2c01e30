/*
 * Groups a menu configuration's entries by position into five JVMenuDto lists beside identifying
 * strings.
 */
package com.v18.gardarix.data.remote.model.config

/**
 * All fields default to null, so a missing position list reads as null rather than empty.
 */
data class JVMenuResponseModelDto(
    val id: String? = null,

    val label: String? = null,

    val platformId: String? = null,

    val primaryMenu: String? = null,

    val primaryMenuId: String? = null,

    val topMenu: List<JVMenuDto>? = null,

    val leftMenu: List<JVMenuDto>? = null,

    val bottomMenu: List<JVMenuDto>? = null,

    val rightMenu: List<JVMenuDto>? = null,

    val fabMenu: List<JVMenuDto>? = null
)
