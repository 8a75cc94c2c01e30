/*
 * Declares the home screen's contract as three sealed hierarchies: events the view sends in,
 * states it renders, and one-shot side effects. Because each is sealed, a when over it can be
 * exhaustive without an else branch.
 */
package com.v18.voot.interaction

import com.gardarix.partner.alexa.DynamicCapabilityReporter
import com.v18.gardarix.featuregating.domain.model.navigation.Navigation
import com.v18.voot.core.ViewState
import com.v18.voot.core.interaction.ViewEvent
import com.v18.voot.core.interaction.ViewSideEffect

class JVHomeMVI {


    sealed class JVHomeViewEvent : ViewEvent {
        object LoadTemplateData : JVHomeViewEvent()
        object LoadConfigData : JVHomeViewEvent()

        /**
         * Url defaults to a relative path, so this event can be sent with no argument.
         */
        data class LoadAnalyticsEventsMapping(val Url: String = "config/analytics-events") :
            JVHomeViewEvent()

        /**
         * conversionData may be null, but appsFlyerID must always be supplied.
         */
        data class OnConversionDataSuccess(
            val conversionData: Map<String, Any>?,
            val appsFlyerID: String
        ) : JVHomeViewEvent()

        object LoadUserAuthToken : JVHomeViewEvent()
        data class InitAmazonIntegration(val dynamicCapabilityReporter: DynamicCapabilityReporter):
            JVHomeViewEvent()
    }

    sealed class HomeViewState : ViewState {
        object Loading : HomeViewState()
        data class NavigationSuccess(val navModel: Navigation?) : HomeViewState()
    }

    sealed class HomeViewEffect : ViewSideEffect {
        object RestartActivity : HomeViewEffect()
    }

}
