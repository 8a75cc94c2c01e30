/*
 * Declares a suspending lookup that takes a base URL and returns either an error model or the
 * subscription info model.
 */
package com.v18.gardarix.data.repository.subscription

import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.model.subscription.JVSubscriptionInfoDomainModel

interface IJVSubscriptionInfoRepository {
    suspend fun getSubscriptionInfo(baseUrlByTrayType: String) : Either<JVErrorDomainModel, JVSubscriptionInfoDomainModel>
}
