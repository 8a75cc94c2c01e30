/*
 * Holds the poll interval, in seconds, given to a polling stream when it is created or reused.
 */
package com.v18.gardarix.data.concurrency.repository

internal data class PollingInfoWrapper(
    val pollIntervalSeconds: Int
)
