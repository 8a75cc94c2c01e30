/*
 * Builds the payload for a change of language or genre preferences: Properties holds two optional
 * lists, and getPropertiesMap places them under shared property keys.
 */
package com.v18.voot.analyticsevents.events.onboarding

import com.v18.voot.analyticsevents.JVProviders
import com.v18.voot.analyticsevents.events.Event
import com.v18.voot.analyticsevents.events.JVCommonProperties

class JVPreferenceChangedEvent(
    private val properties: Properties
) : Event<JVPreferenceChangedEvent.Properties> {
    override val eventName: String = "preferenceChanged"

    data class Properties(
        val preferredLanguage: List<String>? = null,
        val preferredGenre: List<String>? = null
    )

    override fun getPropertiesMap(providers: JVProviders): Map<String, Any> =
        HashMap<String, Any>().apply {
            /**
             * A null list is replaced with an empty list, so neither key ever holds null; a
             * non-empty list is passed through as the same object rather than a copy.
             */
            val preferredLanguageList = if (properties.preferredLanguage.isNullOrEmpty()) emptyList() else properties.preferredLanguage
            val preferredGenreList = if (properties.preferredGenre.isNullOrEmpty()) emptyList() else properties.preferredGenre

            put(JVCommonProperties.PREFERREDLANGUAGE, preferredLanguageList)
            put(JVCommonProperties.PREFERREDGENRE, preferredGenreList)
        }
}
