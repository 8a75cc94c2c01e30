/*
 * Gives screens a view model that answers whether a user is logged in by passing the injected
 * preference repository to JVSessionUtils. It starts in the Loading state and does nothing with
 * events.
 */
package com.v18.voot.common.viewmodel

import com.v18.gardarix.data.local.preferences.UserPrefRepository
import com.v18.voot.common.interaction.JVUserPreferenceMVI
import com.v18.voot.core.JVBaseViewModel
import com.v18.voot.core.ViewState
import com.v18.voot.core.interaction.JVEffectSource
import com.v18.voot.core.interaction.ViewEvent
import com.v18.voot.core.interaction.ViewSideEffect
import com.v18.voot.core.utils.JVSessionUtils

import javax.inject.Inject

class JVUserPreferencesViewModel @Inject constructor(
    private val userPrefRepository: UserPrefRepository,
    effectSource: JVEffectSource
) : JVBaseViewModel<JVUserPreferenceMVI.JVUserPrefViewState, ViewEvent, ViewSideEffect>(effectSource) {
    override fun setInitialState(): ViewState {
        return JVUserPreferenceMVI.JVUserPrefViewState.Loading()
    }

    /**
     * Events are ignored because this view model only serves the login check.
     */
    override fun handleEvents(event: ViewEvent) {

    }

    suspend fun isUserLoggedIn(): Boolean{
       return JVSessionUtils.isUserLoggedIn(userPrefRepository)
    }
}
