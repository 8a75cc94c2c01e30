/*
 * Serves feature configuration merged from a set of providers. initProviders loads persisted data,
 * checks whether the installed version code has risen (and if so wipes the caches), initializes
 * every provider with the base URL plus the platform type, and completes one shared Task once all
 * provider initializations have finished. getConfigData answers from the in-memory merge cache
 * unless some provider reports updated data. Otherwise it queries each provider, files results by
 * priority, and has mergeData combine the platform and Firebase values, caching typed merges.
 * initProviders and checkInitialization hand out the same completion Task.
 */
package com.v18.gardarix.featuregating

import android.content.Context
import android.os.Build
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.v18.gardarix.featuregating.domain.model.JVFeaturePlatform
import com.v18.gardarix.featuregating.domain.model.ads.IMAAdConfig
import com.v18.gardarix.featuregating.domain.model.ads.JioAds
import com.v18.gardarix.featuregating.domain.model.analytics.Analytics
import com.v18.gardarix.featuregating.domain.model.content.Content
import com.v18.gardarix.featuregating.domain.model.download.Download
import com.v18.gardarix.featuregating.domain.model.featurecontrol.Features
import com.v18.gardarix.featuregating.domain.model.partner.PartnerConfig
import com.v18.gardarix.featuregating.domain.model.player.Player
import com.v18.gardarix.featuregating.domain.model.timeout.TimeoutsSec
import com.v18.gardarix.featuregating.domain.model.update.AppUpdate
import com.v18.gardarix.featuregating.providers.JVPriority
import com.v18.gardarix.featuregating.providers.JVProvider
import com.v18.gardarix.featuregating.providers.firebase.JVFirebaseConfigProvider
import com.v18.gardarix.featuregating.providers.platform.JVPlatformConfigProvider
import com.v18.gardarix.featuregating.utils.JVDataStoreManager
import com.v18.gardarix.featuregating.utils.JVLogHelper
import com.v18.gardarix.featuregating.utils.JVLogHelper.LogMode
import com.v18.gardarix.featuregating.worker.JVWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object JVFeatureManager {

    private const val TAG = "JVFeatureManager"

    /**
     * Iterated in insertion order. Each provider's featurePriority decides which slot its result
     * fills in getConfigData, so two providers with equal priority overwrite each other and the
     * later one wins.
     */
    var sourceList: MutableSet<JVProvider> =
        mutableSetOf(JVFirebaseConfigProvider, JVPlatformConfigProvider)


    /**
     * Completed at most once, guarded by the isComplete check. It is never replaced here, so a
     * repeated initProviders call returns an already completed task.
     */
    internal var completionTask = TaskCompletionSource<Boolean>()

    internal var isCacheClear: Boolean = false

    /**
     * Keyed by feature name. Only the typed merge branches of mergeData write here; a null value
     * stored under a key is returned as-is by the cache path.
     */
    internal var mergeCacheMap: MutableMap<String, Any?> = mutableMapOf()

    fun initProviders(
        context: Context, baseurl: String, featurePlatform: JVFeaturePlatform,
        headerMap: Map<String, String>
    ): Task<Boolean> {
        JVLogHelper.setLog(TAG, LogMode.DEBUG, "Initialise Providers")
        // The method returns the task at once, and all of the steps below run later on the IO
        // dispatcher.
        CoroutineScope(Dispatchers.IO).launch {
            val dataStoreLoadJob = CoroutineScope(Dispatchers.IO).launch {
                JVDataStoreManager.loadDataFromDataStore(context = context)
            }
            // The version check reads the stored version code, so the data store must be loaded
            // first. Caches must also be cleared before providers initialize.
            dataStoreLoadJob.join()
            checkForVersionUpgrade(context).join()
            // Plain concatenation with no separator added, e.g. baseurl "cfg/" and type "mobile"
            // give "cfg/mobile".
            val urlBuilder = StringBuilder()
            urlBuilder.append(baseurl)
            urlBuilder.append(featurePlatform.type)
            val task: MutableList<Task<*>> = ArrayList()
            sourceList.forEach {
                task.add(it.initialize(context, urlBuilder.toString(), headerMap))
            }
            // whenAllComplete finishes even when some provider tasks fail, so the shared task
            // still resolves to true.
            Tasks.whenAllComplete(task).addOnCompleteListener {
                if (!completionTask.task.isComplete) {
                    completionTask.setResult(true)
                }
            }
            // Runs right after the listener is attached, without waiting for the providers to
            // finish.
            JVWorker.createWorkerIfRequired(context)
        }
        return completionTask.task
    }

    private fun enableStrictMode() {}

    /**
     * Use this function to check whether fetching is complete or not. Returns task once available.
     */
    fun checkInitialization(): Task<Boolean> {
        return completionTask.task
    }


    fun <R> getConfigData(featureRequest: JVFeatureRequestHelper.BaseRequest<R>): R {
        JVLogHelper.setLog(TAG, LogMode.DEBUG, "Get Config Data: ${featureRequest.name}")

        // getValue throws when the key is absent, and the catch then falls through to a fresh
        // fetch. An unchecked cast to R cannot throw at this point.
        if (!isDataUpdated()) {
            try {
                JVLogHelper.setLog(TAG, LogMode.DEBUG, "Checking cache for the data")
                return mergeCacheMap.getValue(featureRequest.name.featureName) as R
            } catch (ex: Exception) {
                JVLogHelper.setLog(TAG, LogMode.DEBUG, "Exception getting cache data")
            }
        } else {
            JVLogHelper.setLog(TAG, LogMode.DEBUG, "Data updated. Clearing cache")
            // Drops every cached feature, not just the requested one.
            mergeCacheMap.clear()
        }
        val dataMap = mutableMapOf<JVPriority, Any?>()
        for (source in sourceList) {
            val bean = source.getFeatureConfig(featureRequest.name)
            // A null bean leaves that priority without an entry, which then reaches mergeData as
            // null.
            bean?.let {
                dataMap[source.featurePriority] = featureRequest.convertResponse(it)
            }
        }
        // Only the platform and Firebase slots are read; results filed under any other priority
        // are ignored.
        return mergeData(
            featureRequest.name.featureName,
            dataMap[JVPriority.SOURCE_PLATFORM],
            dataMap[JVPriority.SOURCE_FIREBASE]
        ) as R
    }

    /**
     * With both values present and the platform value of a known type, the type's own merge is
     * applied and cached. A null Firebase value returns the platform value, a null platform value
     * returns the Firebase value, and unknown types return the platform value; none of these are
     * cached. A ClassCastException from mismatched types lands in the catch.
     */
    fun <T> mergeData(name: String, platformData: T?, firebaseData: T?): T? {
        JVLogHelper.setLog(TAG, LogMode.DEBUG, "MERGE DATA")
        return try {
            if (firebaseData != null) {
                when (platformData) {
                    is Analytics -> {
                        mergeCacheMap[name] = platformData.mergeData(firebaseData as Analytics)
                        mergeCacheMap[name] as T
                    }
                    is Player -> {
                        mergeCacheMap[name] = platformData.mergeData(firebaseData as Player)
                        mergeCacheMap[name] as T
                    }
                    is JioAds -> {
                        mergeCacheMap[name] = platformData.mergeData(firebaseData as JioAds)
                        mergeCacheMap[name] as T
                    }
                    is Download -> {
                        mergeCacheMap[name] = platformData.mergeData(firebaseData as Download)
                        mergeCacheMap[name] as T
                    }
                    is AppUpdate -> {
                        mergeCacheMap[name] = platformData.mergeData(firebaseData as AppUpdate)
                        mergeCacheMap[name] as T
                    }
                    is PartnerConfig -> {
                        mergeCacheMap[name] =
                            platformData.mergeData(firebaseData as PartnerConfig)
                        mergeCacheMap[name] as? T
                    }
                    is Content -> {
                        mergeCacheMap[name] = platformData.mergeData(firebaseData as Content)
                        mergeCacheMap[name] as T
                    }
                    is IMAAdConfig -> {
                        mergeCacheMap[name] = platformData.mergeData(firebaseData as IMAAdConfig)
                        mergeCacheMap[name] as T
                    }
                    is TimeoutsSec -> {
                        mergeCacheMap[name] = platformData.mergeData(firebaseData as TimeoutsSec)
                        mergeCacheMap[name] as T
                    }
                    is Features -> {
                        mergeCacheMap[name] = platformData.mergeData(firebaseData as Features)
                        mergeCacheMap[name] as T
                    }
                    null -> {
                        firebaseData
                    }
                    else -> platformData
                }
            } else platformData
        } catch (ex: Exception) {
            JVLogHelper.setLog(
                TAG,
                LogMode.DEBUG,
                "Exception merging data $ex"
            )
            // Platform data is preferred whenever a merge throws.
            if (platformData != null) platformData else firebaseData
        }

    }

    /**
     * Returns the launched Job so that initProviders can join it.
     */
    suspend fun checkForVersionUpgrade(context: Context) = CoroutineScope(Dispatchers.IO).launch {
        this@JVFeatureManager.isCacheClear = false
        val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val version = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            pInfo.versionCode
        } else {
            pInfo.longVersionCode.toInt()
        }
        // A stored value of -1 skips the comparison, so no clearing happens. E.g. stored 120 and
        // installed 121 set the flag, while an install at 119 does not.
        if (JVDataStoreManager.getVersionCode(context) != -1) {
            if (version > JVDataStoreManager.getVersionCode(context)) {
                this@JVFeatureManager.isCacheClear = true
            }
        }

        JVLogHelper.setLog(
            TAG,
            LogMode.DEBUG, "VersionCode:" + JVDataStoreManager.getVersionCode(context)
        )
        JVLogHelper.setLog(TAG, LogMode.DEBUG, "isCacheClear:$isCacheClear")

        if (isCacheClear) {
            mergeCacheMap.clear()
            JVDataStoreManager.clearCacheData(context)
        }

        // Launched in a separate scope and not joined, so the returned Job can finish before the
        // new version code is saved.
        CoroutineScope(Dispatchers.IO).launch {
            JVDataStoreManager.saveVersionCodeToDataStore(version, context)
        }


    }


    /**
     * Returns true when any provider reports updated data. Once one does, the short-circuit stops
     * asking the remaining providers, and an empty provider set yields false.
     */
    private fun isDataUpdated(): Boolean {
        var isUpdated = false
        sourceList.forEach { source ->
            if (!isUpdated && !source.isDataUpdated()) return@forEach
            isUpdated = true
        }
        JVLogHelper.setLog(TAG, LogMode.DEBUG, "isDataUpdated:$isUpdated")
        return isUpdated
    }


}
