/*
 * Marker interface with no members. It bounds the state type that JVStateReducer keeps.
 */
package com.v18.voot.core;

public interface ViewState {
}
