/*
 * Gson fills tvHomeRails from the JSON key "googleHome" as rails keyed by string, alongside an
 * image base.
 */
package com.v18.voot.core.model

import com.google.gson.annotations.SerializedName
import com.v18.gardarix.featuregating.domain.model.path.imagebase.ImageBase
import java.util.HashMap

data class JVPaths(
    @SerializedName("googleHome")
    val tvHomeRails: HashMap<String, JVHomeRail>? = null,
    @SerializedName("androidImageBase")
    val androidImageBase: ImageBase
)
