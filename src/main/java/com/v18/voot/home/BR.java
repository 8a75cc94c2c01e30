/*
 * homeFragment, with id 1, is the only variable these layouts bind.
 */
package com.v18.voot.home;

/**
 * Ids of the variables the home layouts bind, as DataBinding numbers them (0 stands for all).
 */
public class BR {
    public static final int _all = 0;

    public static final int homeFragment = 1;
}
