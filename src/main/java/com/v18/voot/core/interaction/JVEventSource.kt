package com.v18.voot.core.interaction

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Shared flow of interactions produced by events, fed back to the possessing state.
 */
class JVEventSource {

    /**
     * Defaults: no replay, no buffer. Emits made with no collector are dropped.
     */
    val interactions : MutableSharedFlow<@JvmWildcard Interaction?> = MutableSharedFlow()

}
