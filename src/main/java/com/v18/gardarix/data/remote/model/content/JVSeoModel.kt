/*
 * SEO fields of a page: title, URL structure, description and keywords, Open Graph title,
 * description and image, and image title and alt tags; any of them may be null.
 */
package com.v18.gardarix.data.remote.model.content

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class JVSeoModel(
    val page: String? = null,
    val title: String? = null,
    val urlStructure: String? = null,
    val description: String? = null,
    val keywords: String? = null,
    val ogTitle: String? = null,
    val ogDescription: String? = null,
    val ogImage: String? = null,
    val imgTitle: String? = null,
    val imgAltTags: String? = null
) : Parcelable
