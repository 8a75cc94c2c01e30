/*
 * Base for asset items; each subclass must supply its own nullable layout type.
 */
package com.v18.gardarix.data.remote.model.content

abstract class JVBaseAssetItem {

    abstract val virtualAssetLayoutType: String?

    val vlayout: String = ""
}
