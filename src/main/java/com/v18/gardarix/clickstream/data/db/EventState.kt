/*
 * The processing stages of a stored event, kept as text in update_state.
 */
package com.v18.gardarix.clickstream.data.db

enum class EventState {
    NEW,
    IN_PROGRESS,
    UPDATE_COMPLETED,
    UPDATE_FAILED,
}
