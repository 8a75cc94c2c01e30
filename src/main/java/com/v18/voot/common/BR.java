/*
 * fragment has id 1, and _all keeps id 0.
 */
package com.v18.voot.common;

/**
 * Ids of the binding variables this package's layouts declare (fragment_dialog's "fragment").
 */
public class BR {
    public static final int _all = 0;

    public static final int fragment = 1;
}
