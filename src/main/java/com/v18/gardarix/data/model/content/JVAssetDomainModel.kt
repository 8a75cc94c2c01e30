/*
 * One page of asset results with total and page counts; label and query are vars that can be
 * reassigned after construction, and unlike its siblings this model is not Parcelable.
 */
package com.v18.gardarix.data.model.content

data class JVAssetDomainModel(
    val asset: List<JVAssetItemDomainModel>? = null,
    val totalAsset: Int? = 0,
    val page: Int? = 0,
    var label: String = "",
    var query: String = ""
)
