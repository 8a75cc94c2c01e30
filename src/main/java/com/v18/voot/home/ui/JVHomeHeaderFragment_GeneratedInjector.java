/*
 * Declares injectJVHomeHeaderFragment, which the generated component implements without
 * parameters.
 */
package com.v18.voot.home.ui;

/**
 * Cast target for the generated component in the JVHomeHeaderFragment's attach path.
 */
public interface JVHomeHeaderFragment_GeneratedInjector {
    void injectJVHomeHeaderFragment();
}
