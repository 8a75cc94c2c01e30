/*
 * Collects click-stream analytics events. trackSingleEvent stores each event in a local database
 * through the repository, while trackLiveEvent posts one straight to the remote repository.
 * Building the single instance opens the database and starts a coroutine that watches the
 * stored-event count. Once that count reaches the configured batch limit, it enqueues a one-time
 * WorkManager job tagged for batching, with the base URL, batch size and backoff flag as input
 * data. The manager keeps the last request it enqueued so that it can check that job's state
 * before enqueuing another.
 */
package com.v18.gardarix.clickstream

import android.content.Context
import android.util.Log
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.v18.gardarix.analytics.Logger
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.v18.gardarix.clickstream.data.db.ClickSteamDBProvider
import com.v18.gardarix.clickstream.data.db.ClickStreamDatabase
import com.v18.gardarix.clickstream.data.db.ClickStreamEvent
import com.v18.gardarix.clickstream.data.db.ClickStreamRepository
import com.v18.gardarix.clickstream.data.db.EventState
import com.v18.gardarix.clickstream.data.model.request.CSTrackRequest
import com.v18.gardarix.clickstream.data.repos.ClickSteamRemoteRepository
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class ClickStreamManager private constructor(
    private val context: Context,
    private val lifecycleScope: CoroutineScope,
    internal val debug: Boolean,
    internal val clickStreamConfig: ClickStreamConfig
) {
    /**
     * The last batch job this instance enqueued; it stays null until the first enqueue and decides
     * which branch createBatchEventWorker takes.
     */
    private var workRequest: OneTimeWorkRequest? = null

    companion object {

        private const val TAG = "CSClient"
        /**
         * Read each time an event is built, so an event carries whatever value this held at the
         * moment it was tracked.
         */
        var uniqueID: String = ""

        private const val BATCH_WORKER_TAG = "CSBatch"

        @Volatile
        private var mInstance: ClickStreamManager? = null

        /**
         * The context, scope, debug flag and config are used only when the instance is first
         * built; later calls return the existing instance and only pass their debug flag to
         * Logger.
         */
        fun getInstance(
            context: Context,
            lifecycleScope: CoroutineScope,
            debug: Boolean = false,
            clickStreamConfig: ClickStreamConfig
        ): ClickStreamManager {
            Log.d(TAG, "getInstance: clickStreamConfig $clickStreamConfig")
            if (mInstance == null) {
                synchronized(ClickStreamManager::class.java) {
                    mInstance = ClickStreamManager(
                        context,
                        lifecycleScope,
                        debug,
                        clickStreamConfig
                    )
                }
            }
            Logger.setDebug(debug)
            return mInstance!!
        }
    }

    lateinit var clickStreamDB: ClickStreamDatabase
    lateinit var clickStreamRepository: ClickStreamRepository

    private lateinit var clickSteamRemoteRepository: ClickSteamRemoteRepository

    /**
     * The database and repository are assigned before eventsDataObservable because its coroutine
     * collects from the repository.
     */
    init {
        clickStreamDB = ClickSteamDBProvider.getDataBase(context)
        clickStreamRepository = ClickStreamRepository(clickStreamDB.clickStreamDAO)

        eventsDataObservable()

        clickSteamRemoteRepository = ClickSteamRemoteRepository(clickStreamConfig.baseUrl)
    }

    /**
     * Both get() calls block until WorkManager answers, so this runs from the IO coroutine that
     * observes the event count. It returns early if any job with the batch tag is unfinished.
     * Otherwise it enqueues a new request when none is held, or when the held one has finished.
     */
    internal fun createBatchEventWorker() {
        val workInitialize = workRequest != null

        Logger.d(TAG, "createBatchEventWorker: workInitialize $workInitialize")

        val workInfoList = WorkManager.getInstance(context).getWorkInfosByTag(BATCH_WORKER_TAG).get()

        Logger.d(TAG, "createBatchEventWorker: workInfoList $workInfoList")

        if (!workInfoList.isNullOrEmpty()) {
            for (workInfo in workInfoList) {

                Logger.d(TAG, "createBatchEventWorker: iterating workInfoList > workInfo $workInfo")

                //Check if the Request code is already in queue
                if (workInfo != null) {
                    // An enqueued, running or blocked batch job stops a second one from being
                    // queued behind it.
                    if (!workInfo.state.isFinished) return
                }
            }
        }

        if (!workInitialize) {
            // create work request
            workRequest = getCSBatchEventWorker()
            WorkManager.getInstance(context).enqueue(workRequest!!)

            Logger.d(TAG, "createBatchEventWorker: creating new work request ${workRequest!!.id}")
        } else {
            // check if work request is inProgress
            val workInfo = WorkManager.getInstance(context).getWorkInfoById(workRequest!!.id).get()

            Logger.e(TAG, "createBatchEventWorker*******: workInfo $workInfo")
            Logger.e(TAG, "createBatchEventWorker*******: workInfo.state ${workInfo.state}")

            if (workInfo.state.isFinished) {

                Logger.e(TAG, "createBatchEventWorker*******: work request ${workRequest!!.id} status finished")

                // create new work request
                workRequest = getCSBatchEventWorker()
                WorkManager.getInstance(context).enqueue(workRequest!!)
            }
        }
    }

    /**
     * Each emitted count is compared to batchLimit. With a limit of 20, counts of 19 and then 20
     * trigger at 20. Every later emission at or above 20 calls createBatchEventWorker again, which
     * returns early while the tagged job is unfinished.
     */
    private fun eventsDataObservable() {
        lifecycleScope.launch(Dispatchers.IO) {
            clickStreamRepository.getEventsCount().collect {
                if (debug) Logger.d(TAG, "events are $it")

                if (it >= clickStreamConfig.batchLimit) {
                    createBatchEventWorker()
                }
            }
        }
    }

    private fun getCSBatchEventWorker(): OneTimeWorkRequest {
        // The job waits for a network connection but does not need the device to be charging.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .setRequiresCharging(false)
            .build()

        return OneTimeWorkRequestBuilder<ClickStreamBatchEventWorker>()
            .setInputData(
                workDataOf(
                    Pair("baseUrl", clickStreamConfig.baseUrl),
                    Pair("batch_size", clickStreamConfig.batchLimit),
                    Pair("retry_backoff_enabled", clickStreamConfig.retryBackoffEnabled)
                )
            )
            .setConstraints(constraints) // Constraints
            .addTag(BATCH_WORKER_TAG)
            .run {
                // With backoff enabled and backoffDelayInSecs of 30, worker retries are spaced
                // exponentially starting from 30 seconds. The run block returns the builder in
                // both branches so the chain reaches build().
                if (clickStreamConfig.retryBackoffEnabled)
                    setBackoffCriteria(BackoffPolicy.EXPONENTIAL, clickStreamConfig.backoffDelayInSecs, TimeUnit.SECONDS)
                else this
            }
            .build()
    }

    /**
     * Skips the database entirely: the properties are converted to Gson by re-parsing their JSON
     * text, then posted on the IO dispatcher.
     */
    fun trackLiveEvent(
        eventName: String,
        properties: JSONObject
    ) {
        Logger.d(TAG, "event, $eventName")
        Logger.d(TAG, "properties, $properties")

        val gsonProps = JsonParser().parse(properties.toString()).asJsonObject

        lifecycleScope.launch(Dispatchers.IO) {
            clickSteamRemoteRepository.postSingleEvent(clickStreamConfig.baseUrl, eventName, uniqueID, gsonProps)
        }
    }

    fun trackSingleEvent(eventName: String, properties: JSONObject) {
        Logger.d(TAG, "event, $eventName")
        Logger.d(TAG, "properties, $properties")

        val gsonProps: JsonObject = JsonParser().parse(properties.toString()).asJsonObject

        val request = CSTrackRequest(eventName, uniqueID, gsonProps)

        // Stamped with the current time and state NEW. Inserting it on IO raises the count that
        // eventsDataObservable watches, which may start a batch job.
        val event = ClickStreamEvent("", eventName, System.currentTimeMillis(), EventState.NEW, request)

        lifecycleScope.launch(Dispatchers.IO) {
            clickStreamRepository.insert(event)
        }
    }
}
