/*
 * Names the playback kinds, with NO_VALUE for an unset type.
 */
package com.v18.voot.common.data.model

enum class JVPlaybackType {
    NO_VALUE,VOD, LIVE
}
