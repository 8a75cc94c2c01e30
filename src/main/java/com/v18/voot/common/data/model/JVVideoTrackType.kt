/*
 * Video quality constants, each pairing an id string with a display label.
 */
package com.v18.voot.common.data.model

enum class JVVideoTrackType(var qualityId :String , var displayName :String) {

    NEW_QUAD_HD_2K("new_quad_hd","Quad HD(2k)"),
    NEW_ULTRA_HD_4K("new_ultra_hd_4k","Ultra HD(4K)")



}
