/*
 * Parcelable action: a type plus optional meta describing where the action leads.
 */
package com.v18.gardarix.data.model.domain.config.menuresponse

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class JVActionDomainModel(
    val type: String? = null,
    val meta: JVActionMetaDomainModel? = null
) : Parcelable

/**
 * args is a single String, not a map; defaults holds an optional asset id.
 */
@Parcelize
data class JVActionMetaDomainModel(
    val uri: String? = null,
    val route: String? = null,
    val deeplinkUrl: String? = null,
    val restType: String? = null,
    val localActionType: String? = null,
    val screenName: String? = null,
    val args: String? = null,
    val defaults: JVDefaultsDomainModel? = null
) : Parcelable
