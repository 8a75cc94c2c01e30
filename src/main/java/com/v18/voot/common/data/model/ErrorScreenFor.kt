/*
 * Identifies which failed request an error screen is shown for.
 */
package com.v18.voot.common.data.model

enum class ErrorScreenFor {
    GET_ASSET_BY_ID_FAIL,
    WATCH_NOW_FAIL,
    SEASON_VIEW_FAIL,
    VIEW_API_FAIL
}
