/*
 * Hilt entry point whose method injects the manage profile fragment's members.
 */
package com.v18.voot.account.ui.fragments;

public interface JVManageProfileFragment_GeneratedInjector {
    void injectJVManageProfileFragment();
}
