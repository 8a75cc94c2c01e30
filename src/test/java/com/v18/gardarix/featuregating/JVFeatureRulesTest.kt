/*
 * Tests cover JVFeatureManager.mergeData, which merges platform and remote analytics configs, and
 * the merge of PlaybackAssetQuality. They also check JVUtils.retryIO's attempt count and delays
 * under runTest's virtual clock.
 */
package com.v18.gardarix.featuregating

import com.google.android.gms.tasks.TaskCompletionSource
import com.v18.gardarix.featuregating.domain.model.analytics.Analytics
import com.v18.gardarix.featuregating.domain.model.analytics.Provider
import com.v18.gardarix.featuregating.domain.model.player.quality.NewAssetQuality
import com.v18.gardarix.featuregating.domain.model.player.quality.OldAssetQuality
import com.v18.gardarix.featuregating.domain.model.player.quality.PlaybackAssetQuality
import com.v18.gardarix.featuregating.utils.JVUtils
import java.io.IOException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.currentTime
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JVFeatureRulesTest {

    /**
     * Only enabled, endpoint, id and name vary in these tests; every other Provider field is null.
     */
    private fun provider(id: Int, enabled: Boolean, endpoint: String, name: String) =
        Provider(enabled, endpoint, id, name, null, null, null, null, null, null, null)

    @Test
    fun remoteConfigValuesWinOverPlatformValuesWhereSet() {
        val platform = Analytics(listOf(provider(1002, true, "http://127.0.0.1:1/cs/", "clickstream"), provider(1001, true, "token", "mixpanel")))
        // The remote false replaces the platform's true for 1002, so a Boolean false counts as
        // set. The empty endpoint does not.
        val remote = Analytics(listOf(provider(1002, false, "", "cs"), provider(1099, true, "x", "other")))

        val merged = JVFeatureManager.mergeData("merge-rule", platform, remote)

        // Only the platform's providers stay; set remote values replace them, empty ones don't.
        assertEquals(
            listOf(provider(1002, false, "http://127.0.0.1:1/cs/", "cs"), provider(1001, true, "token", "mixpanel")),
            merged?.providers
        )
        // With one side missing, the other is returned as it is.
        assertSame(platform, JVFeatureManager.mergeData("merge-rule", platform, null))
        assertSame(remote, JVFeatureManager.mergeData("merge-rule", null, remote))

        // Quality lists merge by position; where the remote list is shorter, the platform's rest stays.
        val hd = NewAssetQuality("hd", "HD", 721, 1080)
        val platformQuality = PlaybackAssetQuality(listOf(OldAssetQuality("SD", 0, 1000), OldAssetQuality("HD", 1001, 4000)), listOf(NewAssetQuality("sd", "SD", 1, 720), hd))
        // Worked example: merging Old("Low",0,0) over Old("SD",0,1000) gives Old("Low",0,1000),
        // and merging New("","Low",0,0) over New("sd","SD",1,720) gives New("sd","Low",1,720). So
        // empty strings and zero bounds keep the platform value.
        val remoteQuality = PlaybackAssetQuality(listOf(OldAssetQuality("Low", 0, 0)), listOf(NewAssetQuality("", "Low", 0, 0)))
        assertEquals(
            PlaybackAssetQuality(listOf(OldAssetQuality("Low", 0, 1000), OldAssetQuality("HD", 1001, 4000)), listOf(NewAssetQuality("sd", "Low", 1, 720), hd)),
            platformQuality.mergeData(remoteQuality)
        )
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun configFetchIsTriedThreeTimesWithDoublingDelaysUntilOneSucceeds() = runTest {
        var calls = 0
        // A block that always throws is run exactly three times, and retryIO returns without
        // rethrowing.
        JVUtils().retryIO(TaskCompletionSource()) { calls++; throw IOException("server down") }
        assertEquals(3, calls)
        // runTest skips delays but advances its clock. A total of 7000 ms means a doubling delay
        // follows every failed attempt, the third included.
        assertEquals(1000L + 2000L + 4000L, currentTime)

        val fetched = TaskCompletionSource<Boolean>()
        var tries = 0
        // The first try returns without throwing and is still retried. retryIO stops once the task
        // has a result, not when the block returns.
        JVUtils().retryIO(fetched) { if (++tries == 2) fetched.setResult(true) }
        assertEquals(2, tries)
    }
}
