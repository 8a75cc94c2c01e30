/*
 * Runs ClickStreamBatchEventWorker through the test WorkManager against a MockWebServer and checks
 * how a failed upload ends. One NEW event is inserted, and the network is made to look connected
 * so the worker's constraint is met. The server answers the first request with a device id and
 * later requests with 500. With back-off enabled, the failure leaves the work ENQUEUED after one
 * attempt, that is, scheduled again. With back-off disabled, the same failure ends as SUCCEEDED.
 * In both cases the event stays in the table.
 */
package com.v18.gardarix.clickstream

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.workDataOf
import com.google.gson.JsonObject
import com.v18.gardarix.TestBackend
import com.v18.gardarix.TestBackend.await
import com.v18.gardarix.clickstream.data.db.ClickSteamDBProvider
import com.v18.gardarix.clickstream.data.db.ClickStreamEvent
import com.v18.gardarix.clickstream.data.db.EventState
import com.v18.gardarix.clickstream.data.model.request.CSTrackRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class ClickStreamBatchEventWorkerTest {

    @Test
    fun failedUploadIsRetriedOnlyWithBackOffEnabledAndKeepsTheEvents() {
        val context = RuntimeEnvironment.getApplication()
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val workManager = TestBackend.workManager(context)
        val dao = ClickSteamDBProvider.getDataBase(context).clickStreamDAO
        // A single NEW row named retryCheck; the worker has something to upload, and it can be
        // found again at the end.
        val event = ClickStreamEvent("", "retryCheck", 1L, EventState.NEW, CSTrackRequest("retryCheck", "", JsonObject()))
        runBlocking(Dispatchers.IO) { dao.insertEvent(event) }
        val collector = MockWebServer()
        // Responses are served in queue order: the first request gets the id body, and the
        // following three requests get 500.
        collector.enqueue(MockResponse().setBody("""{"id":"device-9"}"""))
        repeat(3) { collector.enqueue(MockResponse().setResponseCode(500)) }
        collector.start()

        // Builds a one-off request pointed at the mock server with batch size 2 and the given
        // back-off flag, then waits for it to settle.
        fun upload(backOff: Boolean): WorkInfo {
            val request = OneTimeWorkRequestBuilder<ClickStreamBatchEventWorker>().setInputData(
                workDataOf(
                    ClickStreamConstants.BASE_URL to collector.url("/cs/").toString(),
                    ClickStreamConstants.BATCH_SIZE_KEY to 2,
                    ClickStreamConstants.RETRY_BACKOFF_ENABLED_KEY to backOff
                )
            ).build()
            workManager.enqueue(request)
            // A retried run goes back to ENQUEUED rather than a finished state, so waiting on
            // isFinished alone would never end. ENQUEUED with runAttemptCount above 0 marks the
            // work as already tried and rescheduled.
            await { workManager.getWorkInfoById(request.id).get().let { it.state.isFinished || (it.state == WorkInfo.State.ENQUEUED && it.runAttemptCount > 0) } }
            return workManager.getWorkInfoById(request.id).get()
        }

        val retried = upload(backOff = true)
        assertEquals(WorkInfo.State.ENQUEUED, retried.state)
        assertEquals(1, retried.runAttemptCount)
        // Cancelled so the rescheduled attempt does not run again and take the queued 500
        // responses meant for the second upload.
        workManager.cancelWorkById(retried.id)

        // Without back-off the worker still fails to upload, yet the work reports SUCCEEDED
        // instead of being scheduled again.
        assertEquals(WorkInfo.State.SUCCEEDED, upload(backOff = false).state)
        val kept = runBlocking(Dispatchers.IO) { dao.getEvents().filter { it.eventName == "retryCheck" } }
        // After both failed uploads the event is still stored exactly once, so a failure never
        // deletes unsent rows.
        assertEquals(1, kept.size)
        runBlocking(Dispatchers.IO) { dao.deleteAll(kept) }
        // The rows are deleted and the server is stopped so other tests see neither.
        collector.shutdown()
    }
}
