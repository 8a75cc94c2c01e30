/*
 * Drives JVPlaybackViewModel the way the player's side panels do. Each test builds a view model
 * with JVPlaybackViewModelTest.viewModel(), sends it a PlaybackUIEvent or calls it directly, then
 * polls uiState, the saved preferences or the continue-watch store with TestBackend.await until
 * the expected value arrives. uiState holds only the latest state, so each step reads what it
 * needs from one state before sending the event that replaces it. Tray tests first fetch catalog
 * assets through trayAssets, then follow each asset's view URI to its tray and from the tray to
 * its items.
 */
package com.v18.voot.playback.viewmodel

import android.view.View
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import com.google.android.exoplayer2.Format
import com.media.jvplayer.model.AudioTrack
import com.media.jvplayer.model.JVTracks
import com.media.jvplayer.model.SubtitleTrack
import com.media.jvplayer.model.VideoTrack
import com.v18.gardarix.TestBackend
import com.v18.gardarix.data.local.database.DatabaseProvider
import com.v18.gardarix.data.local.database.JVDatabase
import com.v18.gardarix.data.model.Either
import com.v18.voot.common.adapter.JVRecyclerViewPagingDataAdapter
import com.v18.voot.common.data.model.AdapterType
import com.v18.voot.common.domain.CommonContentUseCase
import com.v18.voot.core.model.JVAsset
import com.v18.voot.playback.intent.JVPlaybackMVI.PlaybackUIEvent
import com.v18.voot.playback.intent.JVPlaybackMVI.PlaybackUIState
import com.v18.voot.playback.ui.JVKeyMomentsCardView
import com.v18.voot.playback.utils.JVPlayerUtils
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The player's side panels (settings, key moments, cameras) through JVPlaybackViewModel as the fragments drive it. */
@RunWith(RobolectricTestRunner::class)
class JVPlaybackPanelsTest {

    /**
     * Only id, average bitrate and height are set, which is enough for the quality list to group
     * tracks by height and choose between tracks of the same height by bitrate.
     */
    private fun video(id: String, bitrate: Int, height: Int) =
        VideoTrack(Format.Builder().setId(id).setAverageBitrate(bitrate).setHeight(height).build())

    /**
     * Every audio track is Hindi at 128 kbps, so all of them fall into the "hi" list asked for
     * below and differ only by id and label.
     */
    private fun audio(id: String, label: String) =
        AudioTrack(Format.Builder().setId(id).setLabel(label).setLanguage("hi").setAverageBitrate(128_000).build())

    /**
     * The id is derived from the language, so "en" gives "s-en", while setSubtitleTrack is called
     * with the language code itself.
     */
    private fun subtitle(language: String, label: String) =
        SubtitleTrack(Format.Builder().setId("s-$language").setLanguage(language).setLabel(label).build())

    @Test
    fun settingsPanelOffersThePlayersTracksAndASubtitleChoiceIsSaved() {
        // The test class is instantiated only to use its fully wired view-model factory.
        val vm = JVPlaybackViewModelTest().viewModel()
        // Two of the tracks share 1080, so the list must collapse them: 2,500,000 bps against
        // 3,000,000 bps leaves "v-1080".
        val tracks = JVTracks(
            listOf(video("v-480", 800_000, 480), video("v-1080-low", 2_500_000, 1080), video("v-1080", 3_000_000, 1080)),
            listOf(audio("a-stereo", "Stereo"), audio("a-dolby", "Dolby 5.1")),
            listOf(subtitle("en", "English"), subtitle("hi", "Hindi")),
        )
        // the settings button hands the player's tracks to the view model
        vm.emitEvent(PlaybackUIEvent.OnSettingButtonClicked(tracks))

        // quality: Auto, then one option a height, the best track of each
        val quality = vm.getVideoQualityList(null, "MOVIE", false, "Auto")!!
        // Expected trace: Auto comes first with an empty track id, then heights in descending
        // order, 1080p before 480p, each with the higher-bitrate track of that height.
        assertEquals(listOf("Auto" to "", "1080p" to "v-1080", "480p" to "v-480"), quality.map { it.videoQualityType to it.trackUniqueId })
        // audio: the Hindi tracks under their configured labels
        assertEquals(setOf("Stereo", "Dolby 5.1"), JVPlayerUtils.getAudioTracksByType(vm.jvTracks?.audioTracks, "hi")!!.map { it.text }.toSet())

        // subtitles: choosing English gives its track to the player and is saved for the next playback
        vm.setSubtitleTrack("en", false)
        // This is read without waiting, so the SubtitleTrackChange state must already be set when
        // setSubtitleTrack returns.
        assertEquals("English", (vm.uiState.value as PlaybackUIState.SubtitleTrackChange).subtitleTrack?.label)
        // The preference write is asynchronous, so the first value of the stream is polled until
        // it reads "en"; runBlocking sits inside the condition because await takes a plain Boolean
        // lambda.
        TestBackend.await { runBlocking { vm.appPreferenceRepository.listenForSelectedSubtitle().first() } == "en" }
        // the view model follows the saved choice (the panel marks it the next time it opens)
        runBlocking { vm.appPreferenceRepository.setSelectedSubtitle("hi") }
        // The value is written straight to the repository and not through the view model, so this
        // passes only if the view model observes the preference and updates selectedSubtitleID by
        // itself.
        TestBackend.await { vm.selectedSubtitleID == "hi" }
    }

    /** The assets of a catalog tray, as the rows hand them to the player. */
    private fun trayAssets(vm: JVPlaybackViewModel, tray: String): List<JVAsset> {
        // Null means the use case has not answered yet, which is what the await below polls for.
        var assets: List<JVAsset>? = null
        // For example "featured" requests "tray/featured" on the view model's scope; an error
        // answer makes the Success cast throw inside the callback.
        vm.contentUseCase(CommonContentUseCase.PlatformParams("tray/$tray"), vm.viewModelScope) {
            assets = (it as Either.Success).result?.assetList
        }
        // A Success with a null assetList leaves assets null, so the wait times out instead of
        // returning an empty list.
        TestBackend.await { assets != null }
        return assets!!
    }

    @Test
    fun keyMomentsAndCameraTraysLoadForASportsAsset() {
        val vm = JVPlaybackViewModelTest().viewModel()
        // This asset carries both keyMomentsInfo and multiCamInfo, and their action URIs name the
        // two views loaded below.
        val asset = trayAssets(vm, "sports-highlights").first { it.id == "sp-401" }

        // key moments: the asset's view gives the tray, the tray its moments
        vm.getKeyMomentView(asset.keyMomentsInfo?.action?.meta?.uri)
        TestBackend.await { vm.uiState.value is PlaybackUIState.KeyMomentViewSuccess }
        // Only the view's first tray is used, and it is taken before the next event replaces this
        // state.
        val momentsTray = (vm.uiState.value as PlaybackUIState.KeyMomentViewSuccess).viewResponse?.trayList!!.first()
        // This swaps the view state for KeyMomentsDataSuccess, which holds the tray's moments as
        // an asset list.
        vm.emitEvent(PlaybackUIEvent.GetKeyMomentItems(momentsTray))
        TestBackend.await { vm.uiState.value is PlaybackUIState.KeyMomentsDataSuccess }
        assertEquals(listOf("km-401-1", "km-401-2"), (vm.uiState.value as PlaybackUIState.KeyMomentsDataSuccess).asset?.assetList?.map { it.id })

        // cameras: the multicam view gives the tray, paged into the panel's multicam adapter
        vm.emitEvent(PlaybackUIEvent.GetMultiCamTray(asset.multiCamInfo?.action?.meta?.uri))
        TestBackend.await { vm.uiState.value is PlaybackUIState.MultiCamViewSuccess }
        val camTray = (vm.uiState.value as PlaybackUIState.MultiCamViewSuccess).viewResponse.trayList!!.first()
        // Camera items come through the same GetEpisodeItems event as episodes; they are then read
        // from camTray.trayAssetFlow, not from uiState.
        vm.emitEvent(PlaybackUIEvent.GetEpisodeItems(camTray, asset))
        val adapter = JVRecyclerViewPagingDataAdapter(camTray.layoutConfig, camTray.cardConfig, null, AdapterType.PLAYER_MULTI_CAM)
        // Collecting runs on the view model's scope alongside the test, and each paging generation
        // is handed to the adapter through submitData.
        vm.viewModelScope.launch { camTray.trayAssetFlow!!.collect { adapter.submitData(it) } }
        // itemCount rises only after paging has loaded a page into the adapter, so the two cameras
        // are awaited before the snapshot is read.
        TestBackend.await { adapter.itemCount == 2 }
        assertEquals(listOf("cam-401-1", "cam-401-2"), adapter.snapshot().items.map { it.id })
    }

    /** A key-moments card the panel reuses for a moment with no score or cams count shows none of the moment before. */
    @Test
    fun aReusedKeyMomentCardKeepsNoScoreOrCamsCountOfTheMomentBefore() {
        val card = JVKeyMomentsCardView(RuntimeEnvironment.getApplication(), null)
        // The first moment fills line1 and line3, and the second leaves both null, so the card has
        // to clear what the first one set.
        card.setData(JVAsset(id = "km-401-1", fullTitle = "Opening Six", line1 = "IND 180/4", line3 = "3"))
        card.setData(JVAsset(id = "km-401-2", fullTitle = "Last Ball Wicket"))

        // Any visibility other than VISIBLE passes, so either GONE or INVISIBLE counts as hidden.
        assertNotEquals(View.VISIBLE, card.findViewById<View>(com.v18.voot.common.R.id.textKeyMomentScore).visibility)
        assertEquals("", card.findViewById<TextView>(com.v18.voot.common.R.id.textKeyMomentCamsCount).text.toString())
    }

    @Test
    fun aKeyMomentsOrCameraViewTheServerLacksGivesTheRelatedViewError() {
        val vm = JVPlaybackViewModelTest().viewModel()
        vm.getKeyMomentView("no-such-view")
        TestBackend.await { vm.uiState.value == PlaybackUIState.PlayBackRelatedViewError }
        // The state is reset to Loading so that the second wait cannot pass on the error left over
        // from the key-moment request.
        vm.setPlaybackStateMutable(PlaybackUIState.Loading)
        vm.emitEvent(PlaybackUIEvent.GetMultiCamTray("no-such-view"))
        TestBackend.await { vm.uiState.value == PlaybackUIState.PlayBackRelatedViewError }
    }

    /**
     * Closing the player keeps a long asset watched part way in continue watching, at the closing
     * position, and drops it once nearly all of it is watched; a short asset is never kept.
     */
    @Test
    fun continueWatchingKeepsTheCloseOfAPartlyWatchedLongAsset() {
        // the provider keeps one database per process, opened for an earlier test's app: open this one's
        JVDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        // JVDatabase's field is static and set on a null receiver; DatabaseProvider is an object,
        // so the object itself is the receiver.
        DatabaseProvider::class.java.getDeclaredField("jvDataBase").apply { isAccessible = true }.set(DatabaseProvider, null)
        val vm = JVPlaybackViewModelTest().viewModel()
        val featured = trayAssets(vm, "featured")
        val movie = featured.first { it.id == "m-101" } // 6840 s
        val clip = featured.first { it.id == "sp-401" } // 600 s, the shortest kept is above 600
        // as the playback fragment closes: watch time, player position and duration (ms) ...
        fun close(asset: JVAsset, atSecond: Long) = vm.sendClosedVideoPlayer(
            asset, "back", 60, "false", "", "", "0", false, false, "false", "false", "", "",
            false, false, false, atSecond * 1000, asset.duration!! * 1000, "wifi"
        )
        // The lookup suspends, hence runBlocking; an asset with no kept entry reads 0.
        fun position(id: String) = runBlocking { vm.getContinueWatchPlayBackSeekPosition(id) }

        // The clip is closed halfway at 300 of 600 s, but it is still not kept, because of its
        // duration.
        close(clip, 300)
        // 3420 of 6840 s is 50 % watched, so the entry is kept at this position.
        close(movie, 3420)
        TestBackend.await { position("m-101") == 3420 }
        assertEquals(0, position("sp-401"))
        // reopened at 3420 (the position just read) and closed at 98%: no longer kept
        close(movie, 6700)
        // 6700 of 6840 s is about 97.95 %, so the entry is dropped and the lookup falls back to 0.
        TestBackend.await { position("m-101") == 0 }
    }
}
