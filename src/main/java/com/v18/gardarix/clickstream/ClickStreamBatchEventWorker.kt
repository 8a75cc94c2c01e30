/*
 * Uploads locally stored click-stream events in batches as a WorkManager job. The init block reads
 * the endpoint, batch size and retry flag from the worker's input data. doWork then loads up to
 * batchSize events from the database on the IO dispatcher and posts their contents in one request.
 * It deletes exactly those rows only when the post reports true. A failed upload leaves the events
 * stored and returns retry or success depending on the retry flag.
 */
package com.v18.gardarix.clickstream

import android.content.Context
import android.util.Log
import com.v18.gardarix.analytics.Logger
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.v18.gardarix.clickstream.data.db.ClickSteamDBProvider
import com.v18.gardarix.clickstream.data.db.ClickStreamEvent
import com.v18.gardarix.clickstream.data.db.ClickStreamRepository
import com.v18.gardarix.clickstream.data.model.request.CSTrackRequest
import com.v18.gardarix.clickstream.data.repos.ClickSteamRemoteRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClickStreamBatchEventWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    private val clickStreamDB = ClickSteamDBProvider.getDataBase(context)
    var clickStreamRepository = ClickStreamRepository(clickStreamDB.clickStreamDAO)
    internal lateinit var clickSteamRemoteRepository: ClickSteamRemoteRepository
    var batchSize = ClickStreamConstants.BATCH_SIZE_DEFAULT
    private var retryBackoffEnabled = ClickStreamConstants.RETRY_BACKOFF_ENABLED_DEFAULT

    init {
        Log.d(TAG, "init block -> ${inputData.keyValueMap}")
        inputData.getString(ClickStreamConstants.BASE_URL)?.let {
            Log.d(TAG, "init block -> BASE_URL $it")
            clickSteamRemoteRepository = ClickSteamRemoteRepository(it)
        }
        // The cast only accepts an Int, so a missing key or a value stored as another type, such
        // as a Long, falls back to 10.
        batchSize = inputData.keyValueMap[ClickStreamConstants.BATCH_SIZE_KEY] as? Int
            ?: ClickStreamConstants.BATCH_SIZE_DEFAULT
        Log.d(TAG, "init block -> batchSize $batchSize")
        retryBackoffEnabled =
            inputData.keyValueMap[ClickStreamConstants.RETRY_BACKOFF_ENABLED_KEY] as? Boolean
                ?: ClickStreamConstants.RETRY_BACKOFF_ENABLED_DEFAULT
        Log.d(TAG, "init block -> retryBackoffEnabled $retryBackoffEnabled")
    }

    override suspend fun doWork(): Result {
        Logger.d(TAG, "doWork: ")
        val updatedCSTrackRequest = mutableListOf<CSTrackRequest>()
        val updatedBatchRequest = mutableListOf<ClickStreamEvent>()
        val baseURL = inputData.getString(ClickStreamConstants.BASE_URL) ?: ""
        val result = withContext(Dispatchers.IO) {
            // get the each event from the DB, similar to how we push it, send it in array
            val batchRequest = clickStreamRepository.getLastEvents(batchSize)
            Logger.d(TAG, "doWork: batchRequest $batchRequest")
            updatedCSTrackRequest.addAll(batchRequest.map { it.content })
            // The fetched entities are kept so that the same rows, not a fresh query, are deleted
            // after a successful post.
            updatedBatchRequest.addAll(batchRequest)
            Logger.d(TAG, "doWork: updatedCSTrackRequest  $updatedCSTrackRequest")
            Logger.d(TAG, "doWork: updatedBatchRequest  $updatedBatchRequest")
            Logger.d(
                TAG,
                "doWork: baseURL = $baseURL \n content = $updatedCSTrackRequest"
            )
            clickSteamRemoteRepository.postBatchEvent(
                baseURL = baseURL,
                "",
                updatedCSTrackRequest
            ).also {
                Logger.d(TAG, "doWork: result $it")
                // Only a true result counts as delivered; false or null keeps the whole batch in
                // the database.
                if (it == true) {
                    clickStreamRepository.deleteEvents(updatedBatchRequest)
                }
            }
        }
        return when {
            result == true -> {
                Logger.d(TAG, "doWork: return Result.success()")
                Result.success()
            }

            else -> {
                Logger.d(TAG, "doWork: retryBackoffEnabled $retryBackoffEnabled")
                // With backoff disabled, a failed upload still returns success, so WorkManager
                // does not retry this run; the undeleted events stay in the database.
                when (retryBackoffEnabled) {
                    true -> Result.retry()
                    else -> Result.success()
                }
            }
        }
    }

    companion object {
        const val TAG = "BatchEventWorker"
    }
}
