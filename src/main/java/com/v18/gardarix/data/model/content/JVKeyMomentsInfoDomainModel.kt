/*
 * Carries an optional enabled flag (default false), a name and an action; @Parcelize generates its
 * Parcel reading and writing.
 */
package com.v18.gardarix.data.model.content

import android.os.Parcelable
import com.v18.gardarix.data.model.domain.config.menuresponse.JVActionDomainModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class JVKeyMomentsInfoDomainModel(
	val enabled: Boolean? = false,
	val name: String? = null,
	val action: JVActionDomainModel? = null
) : Parcelable
