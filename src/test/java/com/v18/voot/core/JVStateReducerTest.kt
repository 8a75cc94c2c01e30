/*
 * Checks that a reducer exposes its initial state, and that a collector sees each new state once,
 * with a repeated equal state not emitted again.
 */
package com.v18.voot.core

import com.v18.voot.core.interaction.ViewEvent
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test

class JVStateReducerTest {

    private data class State(val query: String) : ViewState
    private class Reducer(initial: State) : JVStateReducer<State, ViewEvent>(initial)

    @Test
    fun stateStartsAtTheInitialValueAndEmitsOnlyChanges() = runBlocking {
        val reducer = Reducer(State(""))
        assertEquals(State(""), reducer._state.value)

        val seen = mutableListOf<State>()
        /**
         * take(3) ends the collection after three values, so join returns once "sports" arrives.
         */
        val job = launch { reducer._state.take(3).toList(seen) }
        /**
         * Lets the collector subscribe and receive the initial state before the first change.
         */
        yield()
        reducer.setState(State("news"))
        yield()
        /**
         * Equal to the current data-class value, so the collector gets nothing new.
         */
        reducer.setState(State("news"))
        yield()
        reducer.setState(State("sports"))
        job.join()

        assertEquals(listOf(State(""), State("news"), State("sports")), seen)
    }
}
