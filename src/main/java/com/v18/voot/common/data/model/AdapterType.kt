/*
 * Enumerates three adapter kinds: view-all, player episodes and player multi-cam.
 */
package com.v18.voot.common.data.model

enum class AdapterType {
    VIEW_ALL,
    PLAYER_EPISODES,
    PLAYER_MULTI_CAM
}
