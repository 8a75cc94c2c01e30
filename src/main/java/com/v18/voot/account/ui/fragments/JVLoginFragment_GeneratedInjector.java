/*
 * Hilt entry point whose method injects the login fragment's members.
 */
package com.v18.voot.account.ui.fragments;

public interface JVLoginFragment_GeneratedInjector {
    void injectJVLoginFragment();
}
