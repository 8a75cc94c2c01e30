/*
 * Entry point that the application's component is cast to for self-injection.
 */
package com.v18.voot;

public interface JVApplication_GeneratedInjector {
    void injectJVApplication(JVApplication jVApplication);
}
