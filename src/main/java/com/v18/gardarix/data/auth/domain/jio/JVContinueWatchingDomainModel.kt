/*
 * Groups a non-null list of asset items with a category type, status code, message and total page
 * count; no field may be null.
 */
package com.v18.gardarix.data.auth.domain.jio

import com.v18.gardarix.data.model.content.JVAssetItemDomainModel

data class JVContinueWatchingDomainModel(
    val categoryType: String,
    val code: Int,
    val message: String,
    val result: List<JVAssetItemDomainModel>,
    val totalPage: Int
)
