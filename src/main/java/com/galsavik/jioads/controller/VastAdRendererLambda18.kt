/*
 * Runnable whose classId selects one of three tasks: 0 hands the renderer to
 * VastAdRenderer.runLambda18, 1 runs a ConstraintTrackingWorker's delegation step, and any other
 * value quits a HandlerThread. For 1, data flows from the worker's input data to a class name,
 * then through its worker factory to a delegate, then to the stored WorkSpec and a constraints
 * tracker. The delegate is started only when every check passes, and each dead end fails or
 * retries the worker's future.
 */
package com.galsavik.jioads.controller

import android.os.HandlerThread

import androidx.work.Logger
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.WorkConstraintsTrackerImpl
import androidx.work.impl.utils.futures.AbstractFuture
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.impl.workers.`ConstraintTrackingWorker$$ExternalSyntheticLambda0`
import androidx.work.impl.workers.TAG
import androidx.work.impl.workers.`_access$setFailed`
import androidx.work.impl.workers.`_access$setRetry`

// classId picks which of the merged bodies runs; 0 is the renderer task.
class VastAdRendererLambda18(@JvmField val target: Any, @JvmField val classId: Int) : Runnable {

    /**
     * target is cast with as, so a target whose type does not match classId throws
     * ClassCastException here.
     */
    override fun run() {
        when (classId) {
            0 -> VastAdRenderer.runLambda18(target as VastAdRenderer)
            1 -> {
                // Starts the delegate worker once its constraints are met.
                val worker = target as ConstraintTrackingWorker
                // If the future already holds a cancellation, the whole delegation step is skipped
                // and the future is left as it is.
                if (worker.future.value !is AbstractFuture.Cancellation) {
                    val className = worker.inputData
                        .getString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                    val logger = Logger.get()
                    // A missing key and an empty string are both treated as having no delegate,
                    // and both fail the future.
                    if (className == null || className.length == 0) {
                        logger.error(TAG, "No worker to delegate to.")
                        `_access$setFailed`(worker.future)
                    } else {
                        worker.delegate = worker.workerFactory
                            .createWorkerWithDefaultFallback(worker.applicationContext, className,
                                worker.workerParameters)
                        // The factory can return null; that case also fails the future, but it is
                        // logged at debug level rather than error level.
                        if (worker.delegate == null) {
                            logger.debug(TAG, "No worker to delegate to.")
                            `_access$setFailed`(worker.future)
                        } else {
                            val workManagerImpl = WorkManagerImpl.getInstance(worker.applicationContext)
                            val workSpecDao = workManagerImpl.mWorkDatabase.workSpecDao()
                            // The WorkSpec is found by the worker's id string; if none is stored,
                            // the future fails with no log line.
                            val workSpec = workSpecDao.getWorkSpec(worker.id.toString())
                            if (workSpec == null) {
                                `_access$setFailed`(worker.future)
                            } else {
                                // Replacing the tracked list with a one-element list makes this
                                // WorkSpec the only one tracked before the check below.
                                val constraintsTracker = WorkConstraintsTrackerImpl(workManagerImpl.mTrackers, worker)
                                constraintsTracker.replace(listOf(workSpec))
                                if (constraintsTracker.areAllConstraintsMet(worker.id.toString())) {
                                    logger.debug(TAG, "Constraints met for delegate " + className)
                                    try {
                                        // startWork returns a future, and the listener runs on the
                                        // worker's background executor once that future completes.
                                        val future = worker.delegate!!.startWork()
                                        future.addListener(
                                            `ConstraintTrackingWorker$$ExternalSyntheticLambda0`(worker, future),
                                            worker.backgroundExecutor
                                        )
                                    } catch (e: Throwable) {
                                        logger.debug(TAG,
                                            "Delegated worker " + className + " threw exception in startWork.", e)
                                        // If startWork throws, the future is retried when
                                        // areConstraintsUnmet is set and failed otherwise; the
                                        // flag is read while holding worker.lock.
                                        synchronized(worker.lock) {
                                            if (worker.areConstraintsUnmet) {
                                                logger.debug(TAG, "Constraints were unmet, Retrying.")
                                                `_access$setRetry`(worker.future)
                                            } else {
                                                `_access$setFailed`(worker.future)
                                            }
                                        }
                                    }
                                } else {
                                    logger.debug(TAG,
                                        "Constraints not met for delegate " + className + ". Requesting retry.")
                                    // Constraints that are unmet at check time request a retry
                                    // rather than a failure, so the work can run later.
                                    `_access$setRetry`(worker.future)
                                }
                            }
                        }
                    }
                }
            }
            else -> (target as HandlerThread).quit()
        }
    }
}
