/*
 * Marker for events. It is the bound of JVStateReducer's event type parameter.
 */
package com.v18.voot.core.interaction;

public interface ViewEvent extends Interaction {
}
