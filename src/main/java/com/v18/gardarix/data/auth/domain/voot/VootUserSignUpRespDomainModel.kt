/*
 * Wraps one UserDataDomainModel, which unlike sibling models cannot be null.
 */
package com.v18.gardarix.data.auth.domain.voot

data class VootUserSignUpRespDomainModel(
    val data: UserDataDomainModel
)
