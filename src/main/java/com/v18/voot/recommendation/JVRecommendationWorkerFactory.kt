/*
 * Picks WorkManager's worker by class name. The recommendation worker is built through the
 * injected assisted factory, with the context and parameters WorkManager passes in, and any other
 * name returns null.
 */
package com.v18.voot.recommendation

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Inject

/**
 * WorkManager's factory for the recommendation worker, built through its assisted factory so the
 * worker's fields get injected. Other workers fall back to WorkManager's default (null).
 */
class JVRecommendationWorkerFactory @Inject constructor(
    private val recommendationWorkerFactory: JVUpdateRecommendationsWorker.Factory
) : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? =
        when (workerClassName) {
            // The key is the full class name, here
            // com.v18.voot.recommendation.JVUpdateRecommendationsWorker, since the worker sits in
            // this package.
            JVUpdateRecommendationsWorker::class.java.name ->
                recommendationWorkerFactory.create(appContext, workerParameters)
            else -> null
        }
}
