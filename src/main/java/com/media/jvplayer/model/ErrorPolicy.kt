package com.media.jvplayer.model

/**
 * Model represents retry parameters
 * @property retryCount is number of times retry will happen
 * @property retryIntervalInMS is time duration between the attempts
 * @property errorCodesToRetry contains error codes on which request will be retried
 */
class ErrorPolicy(
    var retryCount: Int = 10,
    var retryIntervalInMS: Long = 5000L,
    val errorCodesToRetry: List<Int>? = null
)
