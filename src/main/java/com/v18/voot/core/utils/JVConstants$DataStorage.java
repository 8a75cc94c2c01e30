/*
 * Holds the user preferences file name as a constant and a single instance created when the class
 * loads. The private constructor stops other instances from being made.
 */
package com.v18.voot.core.utils;

public final class JVConstants$DataStorage {
    public static final JVConstants$DataStorage INSTANCE;
    public static final String USERPREFFILE = "user_preferences";

    static {
        JVConstants$DataStorage jVConstants$DataStorage = new JVConstants$DataStorage();
        INSTANCE = jVConstants$DataStorage;
    }

    private JVConstants$DataStorage() {
    }
}
