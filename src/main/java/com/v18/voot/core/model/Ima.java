/*
 * Final class with no members. It holds no state and defines no behaviour.
 */
package com.v18.voot.core.model;

public final class Ima {
}
