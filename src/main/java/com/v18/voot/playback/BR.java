/*
 * Int keys that generated bindings use to identify layout variables; each value must stay
 * distinct.
 */
package com.v18.voot.playback;

/**
 * Ids of the variables the playback layouts bind, as DataBinding numbers them (0 stands for all).
 */
public class BR {
    public static final int _all = 0;

    public static final int fragment = 1;

    public static final int playBackFragment = 2;

    public static final int playBackSettingsFragment = 3;
}
