/*
 * Groups nullable live-score settings (an enabled flag, a domain, a uri, whether to poll and a
 * poll interval); @Parcelize supplies the Parcelable code.
 */
package com.v18.gardarix.data.model.content

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class JVLiveScoreDomainModel(
	val isLiveScoreEnabled: Boolean? = null,
	val domain: String? = null,
	val uri: String? = null,
	val poll: Boolean? = null,
	val pollInterval: Int? = null
) : Parcelable
