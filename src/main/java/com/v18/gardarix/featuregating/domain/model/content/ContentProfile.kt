/*
 * Gson model for one Content.profiles value, holding a tray item count and a watchlist sync flag.
 */
package com.v18.gardarix.featuregating.domain.model.content

import com.google.gson.annotations.SerializedName

data class ContentProfile(
    @SerializedName("tray_items") val trayItems: Int,
    @SerializedName("watchlist_sync_enabled") val watchlistSyncEnabled: Boolean,
)
