/*
 * Converts the user's entitlement status response into its domain model, copying the status and
 * pre-free-trial fields and converting the active-till date through JVActiveTillDateMapper.
 */
package com.v18.gardarix.data.mapper

import com.v18.gardarix.data.model.entitlement.JVUserStatusResponseDomainModel
import com.v18.gardarix.data.remote.model.entitlement.JVUserStatusResponse

internal class JVUserEntitlementStatusMapper :
    IJVDataMapper<JVUserStatusResponse, JVUserStatusResponseDomainModel> {
    /**
     * Declared var, but it is only read here; one instance is reused for every call.
     */
    private var activeTillDateMapper = JVActiveTillDateMapper()
    override fun mapNetworkToDomainModel(entity: JVUserStatusResponse): JVUserStatusResponseDomainModel {
        return JVUserStatusResponseDomainModel(
            activeTillDate = entity.activeTillDate?.let { activeTillDateMapper.mapNetworkToDomainModel(it) },
            status = entity.status,
            preFreeTrialLimit = entity.preFreeTrialLimit,
            preFreeTrialDays = entity.preFreeTrialDays
        )
    }
}
