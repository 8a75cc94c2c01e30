/*
 * A suspend-based contract for storing interactivity events, reading a limited batch per client
 * id, and deleting sent events by id.
 */
package com.v18.gardarix.data.interactivityAnalytics.repo

import com.v18.gardarix.data.interactivityAnalytics.entities.InteractivityEventEntity

interface InteractivityAnalyticsRepo {
    suspend fun addInteractivityEvent(interactivityEventEntity: InteractivityEventEntity)
    suspend fun deleteSentInteractivityEvents(interactivityEvent:List<Long>)
    suspend fun getInteractivityEventsByClientId(clientId:String,limit:Int):List<InteractivityEventEntity>
}
