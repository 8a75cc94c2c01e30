/*
 * Holds one image entry; sortTime defaults to 0, other fields null.
 */
package com.v18.gardarix.data.model.domain

data class JVPreviewImageUrlDomainModelItem(
    val name: String? = null,
    val sortTime: Int? = 0,
    val time: String? = null,
)
