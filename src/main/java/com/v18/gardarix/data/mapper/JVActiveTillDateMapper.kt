/*
 * Copies a last active date's timestamp and GMT date into the domain model unchanged; nothing is
 * parsed or checked.
 */
package com.v18.gardarix.data.mapper

import com.v18.gardarix.data.model.entitlement.JVLastActiveDateDomainModel
import com.v18.gardarix.data.remote.model.entitlement.JVLastActiveDate

internal class JVActiveTillDateMapper : IJVDataMapper<JVLastActiveDate, JVLastActiveDateDomainModel> {
    override fun mapNetworkToDomainModel(entity: JVLastActiveDate): JVLastActiveDateDomainModel {
        return JVLastActiveDateDomainModel(timeStamp = entity.timeStamp, gmtDate = entity.gmtDate)
    }
}
