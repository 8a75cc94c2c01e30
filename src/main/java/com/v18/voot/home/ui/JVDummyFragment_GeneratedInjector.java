/*
 * The generated component implements this; injectJVDummyFragment takes no argument.
 */
package com.v18.voot.home.ui;

/**
 * Cast target for the generated component in the JVDummyFragment's attach path.
 */
public interface JVDummyFragment_GeneratedInjector {
    void injectJVDummyFragment();
}
