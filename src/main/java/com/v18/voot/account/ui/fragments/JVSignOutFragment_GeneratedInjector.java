/*
 * Hilt entry point that Hilt_JVSignOutFragment casts its component to and calls once on attach.
 */
package com.v18.voot.account.ui.fragments;

public interface JVSignOutFragment_GeneratedInjector {
    void injectJVSignOutFragment();
}
