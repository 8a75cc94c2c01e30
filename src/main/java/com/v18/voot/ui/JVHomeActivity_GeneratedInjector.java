/*
 * One method through which the component fills a JVHomeActivity's injected fields.
 */
package com.v18.voot.ui;

/**
 * Implemented by the activity component; Hilt_JVHomeActivity casts to it once, when the context
 * becomes available.
 */
public interface JVHomeActivity_GeneratedInjector {
    void injectJVHomeActivity(JVHomeActivity jVHomeActivity);
}
