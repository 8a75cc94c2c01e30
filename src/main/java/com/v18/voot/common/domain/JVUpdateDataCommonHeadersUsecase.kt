/*
 * Sets the user type in the common request headers from the stored user status: "avod" when the
 * status is null or empty, and "svod" for any other value.
 */
package com.v18.voot.common.domain

import com.v18.gardarix.data.local.preferences.UserPrefRepository
import com.v18.voot.common.data.model.JVDataUtils
import com.v18.voot.core.domain.JVNoResultUseCase

class JVUpdateDataCommonHeadersUsecase(val userPrefRepository: UserPrefRepository):JVNoResultUseCase<Void>() {
    override suspend fun run(params: Void?) {
        val userType = userPrefRepository.getUserStatus()
        JVDataUtils.updateCommonHeaders(
            userType = if (userType.isNullOrEmpty()) "avod" else "svod"
        )
    }
}
