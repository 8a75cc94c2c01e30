/*
 * Passes each call straight through to ClickStreamDAO, with no threading or caching. Non-Flow
 * calls run synchronously on the caller's thread, and the builder does not allow main-thread
 * queries, so callers must run them off the main thread.
 */
package com.v18.gardarix.clickstream.data.db

import kotlinx.coroutines.flow.Flow

class ClickStreamRepository(private val dao: ClickStreamDAO) {
    fun insert(event: ClickStreamEvent) {
        return dao.insertEvent(event)
    }

    fun update(event: ClickStreamEvent) {
        return dao.updateStatus(event)
    }

    fun updateEventState(ids: List<Int>, state: EventState) {
        return dao.updateEventProcessingState(ids, state)
    }

    /**
     * Marked suspend, but the DAO call itself blocks until the rows are read.
     */
    suspend fun getLastEvents(number: Int): List<ClickStreamEvent> {
        return dao.getLastRecords(number)
    }

    fun deleteEvents(eventsList: List<ClickStreamEvent>): Int {
        return dao.deleteAll(eventsList)
    }

    fun getEventsCount(): Flow<Int> {
        return dao.getEventsCount()
    }

    suspend fun getAllEvents(): Flow<List<ClickStreamEvent>> {
        return dao.getAllEvents()
    }

    fun getEventsByState(eventState: EventState): List<ClickStreamEvent> {
        return dao.gelEventsByState(eventState)
    }

    fun getEvents() : List<ClickStreamEvent>{
        return dao.getEvents()
    }
}
