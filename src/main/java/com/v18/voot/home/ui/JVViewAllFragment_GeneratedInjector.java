/*
 * Hilt_JVViewAllFragment casts its generated component to this type on first attach.
 */
package com.v18.voot.home.ui;

/**
 * Cast target for the generated component in the JVViewAllFragment's attach path.
 */
public interface JVViewAllFragment_GeneratedInjector {
    void injectJVViewAllFragment();
}
