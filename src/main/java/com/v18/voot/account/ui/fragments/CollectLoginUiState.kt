/*
 * Collects the login view model's UI states into a LoginUiStateCollector bound to this fragment.
 */
package com.v18.voot.account.ui.fragments

internal suspend inline fun JVLoginFragment.collectLoginUiState() {
    loginViewModel.uiState.collect(LoginUiStateCollector(this))
}
