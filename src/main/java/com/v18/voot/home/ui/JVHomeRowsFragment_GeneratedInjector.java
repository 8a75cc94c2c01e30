/*
 * Declares injectJVHomeRowsFragment, which receives the fragment instance whose members are to be
 * filled.
 */
package com.v18.voot.home.ui;

/**
 * Cast target for the generated component in the JVHomeRowsFragment's attach path.
 */
public interface JVHomeRowsFragment_GeneratedInjector {
    void injectJVHomeRowsFragment(JVHomeRowsFragment fragment);
}
