/*
 * Hilt entry point whose method injects the login options fragment's members.
 */
package com.v18.voot.account.ui.fragments;

public interface JVLoginOptionsFragment_GeneratedInjector {
    void injectJVLoginOptionsFragment();
}
