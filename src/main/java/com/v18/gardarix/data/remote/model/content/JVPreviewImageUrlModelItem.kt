/*
 * Holds one preview entry with optional name and time text, plus sortTime defaulting to 0.
 */
package com.v18.gardarix.data.remote.model.content

data class JVPreviewImageUrlModelItem(
    val name: String? = null,
    val sortTime: Int? = 0,
    val time: String? = null
)
