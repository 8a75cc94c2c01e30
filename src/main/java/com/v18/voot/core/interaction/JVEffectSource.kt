package com.v18.voot.core.interaction

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Shared flow of interactions produced by effects, fed back to the possessing state.
 */
 class JVEffectSource {

    /**
     * Defaults: no replay, no buffer. Emits made with no collector are dropped.
     */
    val interactions : MutableSharedFlow<@JvmWildcard Interaction?> = MutableSharedFlow()

}
