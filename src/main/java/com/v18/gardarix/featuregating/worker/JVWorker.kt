/*
 * Runs a periodic WorkManager job that refreshes configuration through
 * JVPlatformConfigProvider.fetchConfigData. createWorkerIfRequired enqueues it under a unique
 * name, and stopWorkerIfRequired cancels it by WORK_NAME, so the two names must match. doWork
 * reports success once the fetch call returns.
 */
package com.v18.gardarix.featuregating.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.v18.gardarix.featuregating.providers.platform.JVPlatformConfigProvider
import com.v18.gardarix.featuregating.utils.JVLogHelper
import java.util.concurrent.TimeUnit

class JVWorker(
    val context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        JVLogHelper.setLog(TAG, JVLogHelper.LogMode.DEBUG, "Do Work Method")
        JVPlatformConfigProvider.fetchConfigData(context)

        return Result.success()
    }

    companion object {
        private const val TAG : String = "JVWorker"
        private const val WORK_NAME = "sync_worker"

        fun createWorkerIfRequired(context: Context) {
            // When isSyncEnabled is false, this only logs and returns, leaving any existing work
            // untouched.
            if (!isSyncEnabled()) {
                JVLogHelper.setLog("JVWorker", JVLogHelper.LogMode.DEBUG, "Sync is disabled")
                return
            }

            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresBatteryNotLow(true)
                .build()

            JVLogHelper.setLog("JVWorker", JVLogHelper.LogMode.DEBUG, "Initialise Delayed Work Request")
            // Runs every 15 minutes, first after 5 minutes, only while connected with battery not
            // low; KEEP keeps an already scheduled job and its timing.
            val delayedSyncWorkRequest = PeriodicWorkRequestBuilder<JVWorker>(15, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .setInitialDelay(5,TimeUnit.MINUTES)
                .build()

            // Schedule Sync if not already scheduled by enqueuing unique periodic work
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "sync_worker",
                ExistingPeriodicWorkPolicy.KEEP,
                delayedSyncWorkRequest
            )
        }

        private fun isSyncEnabled(): Boolean {
            return false
        }

        fun stopWorkerIfRequired(context: Context) {
            // This name matches the literal used when enqueuing.
            WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME)
        }

    }
}
