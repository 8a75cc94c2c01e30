/*
 * One analytics provider's settings: enabled flag, endpoint, account credentials, optional batch
 * and plan configs, upload interval defaulting to 10.
 */
package com.v18.gardarix.analytics.provider.model

data class ProviderInfo(
    val enabled: Boolean,
    val endpoint: String,
    val id: Int,
    val name: String,
    val accountId: String,
    val accountToken: String,
    val accountRegion: String,
    val batch_config: BatchConfig? = null,
    val env: String = "",
    val dataplan: DataPlan? = null,
    val uploadInterval: Int = 10
)
