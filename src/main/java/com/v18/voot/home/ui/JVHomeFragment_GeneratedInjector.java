/*
 * Declares injectJVHomeFragment, a no-argument method the generated component must implement.
 */
package com.v18.voot.home.ui;

/**
 * Cast target for the generated component in the JVHomeFragment's attach path.
 */
public interface JVHomeFragment_GeneratedInjector {
    void injectJVHomeFragment();
}
