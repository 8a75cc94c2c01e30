/*
 * Holds a single shared INSTANCE; the private constructor stops any other instance from being
 * made.
 */
package com.v18.voot.common.initialization;

public final class JVStartUpInitializer {
    public static final JVStartUpInitializer INSTANCE = new JVStartUpInitializer();

    private JVStartUpInitializer() {
    }
}
