/*
 * Pushes multicam tray pages into the adapter, cancelling an unfinished submit when newer data
 * arrives.
 */
package com.v18.voot.playback.ui

import kotlinx.coroutines.flow.collectLatest

internal suspend fun JVPlayerSettingFragment.collectMultiCamTrayAssets() {
    multiCamTray?.trayAssetFlow?.collectLatest { data ->
        multiCamAdapter?.submitData(data)
    }
}
