/*
 * Pushes paged episode assets into the fragment's adapter, if one exists.
 */
package com.v18.voot.playback.ui

import com.v18.voot.core.model.JVAsset

import androidx.paging.PagingData

suspend fun JVPlayerSettingFragment.submitEpisodes(data: PagingData<JVAsset>) {
    episodesAdapter?.submitData(data)
}
