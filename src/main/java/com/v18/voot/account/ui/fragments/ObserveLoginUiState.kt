/*
 * Collects login states while the lifecycle is at least CREATED, restarting each time it returns
 * there.
 */
package com.v18.voot.account.ui.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend inline fun JVLoginFragment.observeLoginUiState() {
    lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
        collectLoginUiState()
    }
}
