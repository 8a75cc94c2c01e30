/*
 * Names two screen states, NO_SCREEN and PLAYER_MULTI_CAM, as enum constants.
 */
package com.v18.voot.common.data.model

enum class JVScreenType {
    NO_SCREEN,PLAYER_MULTI_CAM
}
