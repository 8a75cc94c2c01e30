/*
 * Implements the interactivity analytics repository by passing each call straight to the Room DAO,
 * with no added logic.
 */
package com.v18.gardarix.data.interactivityAnalytics.repo

import com.v18.gardarix.data.interactivityAnalytics.dao.InteractivityAnalyticsDao
import com.v18.gardarix.data.interactivityAnalytics.entities.InteractivityEventEntity

class InteractivityAnalyticsRepoImpl(private val interactivityAnalyticsDao: InteractivityAnalyticsDao):InteractivityAnalyticsRepo {
    /**
     * The DAO methods are not suspend functions, so these calls block whatever thread the caller's
     * coroutine runs on; the row id returned by the insert is dropped here.
     */
    override suspend fun addInteractivityEvent(interactivityEventEntity: InteractivityEventEntity) {
        interactivityAnalyticsDao.insertInteractivityEvent(interactivityEventEntity)
    }

    override suspend fun deleteSentInteractivityEvents(interactivityEvent:List<Long>) {
        return interactivityAnalyticsDao.deleteInteractivityEvents(interactivityEvent)
    }

    override suspend fun getInteractivityEventsByClientId(clientId:String, limit:Int): List<InteractivityEventEntity> {
        return interactivityAnalyticsDao.getInteractivityEventsByClientId(clientId,limit)
    }
}
