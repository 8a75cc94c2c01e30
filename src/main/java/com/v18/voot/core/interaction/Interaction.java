/*
 * Marker interface with no members, the shared parent of ViewEvent and ViewSideEffect.
 */
package com.v18.voot.core.interaction;

public interface Interaction {
}
