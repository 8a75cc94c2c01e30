/*
 * Parcelable 360-camera info with an enabled flag, name, type, status, icon and a tap action;
 * broadcast start and end are Ints here, unlike the String pair in JVMultiCamInfoDomainModel.
 */
package com.v18.gardarix.data.model.content

import android.os.Parcelable
import com.v18.gardarix.data.model.domain.config.menuresponse.JVActionDomainModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class JVCam360InfoDomainModel(
    val broadcastStart: Int? = null,
    val enabled: Boolean? = null,
    val broadcastEnd: Int? = null,
    val name: String? = null,
    val type: String? = null,
    val status: String? = null,
    val icon: String? = null,
    val action: JVActionDomainModel? = null
) : Parcelable
