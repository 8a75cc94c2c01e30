/*
 * Declares closed sets of events a settings screen can send and the states it can receive. Events
 * ask for preferences, a mux ID, logout, the setting list or a preference update, and states carry
 * back lists, preference data, success flags, errors and loading.
 */
package com.v18.voot.account.ui.interactions

import com.v18.voot.common.data.model.JVPreference
import com.v18.voot.common.data.model.JVPreferenceList
import com.v18.voot.core.ViewState
import com.v18.voot.core.interaction.ViewEvent
import java.util.ArrayList

 class JVSettingMVI {
    /**
     * Sealed, so a `when` over these events can be exhaustive; only SetPreferences carries data.
     */
    sealed class SettingViewEvent : ViewEvent {
        object FetchPreferences : SettingViewEvent()
        object GetMuxID : SettingViewEvent()
        object LogoutUser : SettingViewEvent()
        object GetSettingList : SettingViewEvent()
        /**
         * Either list may be null.
         */
        data class SetPreferences(val langPreferences : List<String>?, val genrePreferences: List<String>?) : SettingViewEvent()

    }
    sealed class SettingViewState : ViewState {
        object LanguageListed : SettingViewState()
        object GenreListed : SettingViewState()
        object LogoutUser : SettingViewState()
        data class FetchPreferences(val preferences: JVPreferenceList) : SettingViewState()
        data class UpdatePreferenceSuccess(val isUpdated: Boolean?) : SettingViewState()
        data class UpdateSettingList(val settingData : ArrayList<JVPreference>,val isLoggedInUser: Boolean)  : SettingViewState()
        /**
         * Both lists default to null, so GetUserPreferences() needs no arguments.
         */
        data class GetUserPreferences(val langPreferences: List<String>? = null, val genrePreferences: List<String>? = null) : SettingViewState()
        data class FetchPreferencesFailure(val errorCode: Int, val errorMsg: String?): SettingViewState()
        /**
         * Defaults to true, so Loading() alone signals loading in progress.
         */
        data class Loading(val isLoading: Boolean = true) : SettingViewState()
        data class MuxIdValue (val muxId : String?) : SettingViewState()
    }
}
