/*
 * Marker for side effects, a second kind of Interaction alongside ViewEvent.
 */
package com.v18.voot.core.interaction;

public interface ViewSideEffect extends Interaction {
}
