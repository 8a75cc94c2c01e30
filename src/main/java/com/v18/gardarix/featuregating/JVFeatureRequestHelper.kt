/*
 * Typed access to remote feature-config sections. The Feature enum names each section, and every
 * BaseRequest singleton binds one Feature to the model type its data should be cast to. Calling a
 * request object fetches raw data from JVFeatureManager.getConfigData, caches it in the object's
 * response field and casts it. The cache lives on a singleton object, so every caller shares it.
 * ScreensConfiguration.getScreenData reads that cache without fetching, so it needs a prior invoke
 * or getFeatureResponse on that object.
 */
package com.v18.gardarix.featuregating

import com.v18.gardarix.featuregating.domain.model.Country
import com.v18.gardarix.featuregating.domain.model.ads.IMAAdConfig
import com.v18.gardarix.featuregating.domain.model.ads.JioAds
import com.v18.gardarix.featuregating.domain.model.algoliasearch.AlgoliaSearch
import com.v18.gardarix.featuregating.domain.model.analytics.Analytics
import com.v18.gardarix.featuregating.domain.model.content.Content
import com.v18.gardarix.featuregating.domain.model.download.Download
import com.v18.gardarix.featuregating.domain.model.featurecontrol.Features
import com.v18.gardarix.featuregating.domain.model.languages.Language
import com.v18.gardarix.featuregating.domain.model.navigation.Navigation
import com.v18.gardarix.featuregating.domain.model.notifications.AppNotifications
import com.v18.gardarix.featuregating.domain.model.partner.PartnerConfig
import com.v18.gardarix.featuregating.domain.model.path.Paths
import com.v18.gardarix.featuregating.domain.model.screens.ScreenData
import com.v18.gardarix.featuregating.domain.model.staticview.StaticView
import com.v18.gardarix.featuregating.domain.model.subscription.Subscription
import com.v18.gardarix.featuregating.domain.model.terms.AppTerms
import com.v18.gardarix.featuregating.domain.model.timeout.TimeoutsSec
import com.v18.gardarix.featuregating.domain.model.update.AppUpdate

sealed class JVFeatureRequestHelper {

    /**
     * featureName is the section identifier string. It is a var on an enum constant, so a
     * reassignment is seen app-wide. The string need not match the constant name: FEATURE_CONTROL
     * maps to "feature_config".
     */
    enum class Feature(var featureName : String) {
        COUNTRY("country"),
        PATHS("paths"),
        IMA_AD_CONFIG("ima_ad_config"),
        NAVIGATION("navigation"),
        PLAYER("player"),
        ANALYTICS("analytics"),
        MEDIA_TYPES("media_types"),
        ON_BOARDING("onboarding"),
        SCREENS("screens"),
        ALGOLIA_SEARCH("algolia_search"),
        CONTENT("content"),
        DOWNLOAD("download"),
        SUBSCRIPTION("subscription"),
        JIO_ADS("jio_ads"),
        PARTNER_CONFIG("partner_config"),
        APP_TERMS("app_terms"),
        LANGUAGES("languages"),
        GOOGLE_HOME("google_home"),
        APP_UPDATE("app_update"),
        NOTIFICATIONS("notifications"),
        STATIC_VIEW("static_view"),
        TIMEOUTS_SEC("timeouts_sec"),
        FEATURE_CONTROL("feature_config"),
    }

    /**
     * Every subclass below is an object, so response is one shared slot per feature. It holds the
     * raw data from the most recent fetch.
     */
    abstract class BaseRequest<R>(
        val name: Feature,
        var response : Any? = null,
        var isValid : Boolean = true,
    ) {

        /**
         * Receives the non-null raw data from invoke. Each implementation here is a plain cast,
         * which throws ClassCastException if the data is another type.
         */
        abstract fun convertResponse(data: Any): R

        // Loads this feature's config data, caches it in response and converts it
        operator fun invoke(): R? {
            val configData = JVFeatureManager.getConfigData(this)
            // The cache is assigned before the null check, so a null fetch also clears any earlier
            // cached value.
            response = configData
            return if (configData != null) convertResponse(configData) else null
        }

    }


    object CountryConfiguration : BaseRequest<Country>(Feature.COUNTRY) {
        override fun convertResponse(data: Any): Country {
            return data as Country
        }
    }

    object PathsConfiguration : BaseRequest<Paths>(Feature.PATHS) {
        override fun convertResponse(data: Any): Paths {
            return data as Paths
        }

    }

    object ImaAdConfiguration : BaseRequest<IMAAdConfig>(Feature.IMA_AD_CONFIG) {
        override fun convertResponse(data: Any): IMAAdConfig {
            return data as IMAAdConfig
        }

    }

    object AnalyticsConfiguration : BaseRequest<Analytics>(Feature.ANALYTICS) {
        override fun convertResponse(data: Any): Analytics {
            return data as Analytics
        }

    }

    object NavigationConfiguration : BaseRequest<Navigation>(Feature.NAVIGATION) {
        override fun convertResponse(data: Any): Navigation {
            return data as Navigation
        }

    }

    /**
     * Model types are written fully qualified here instead of being imported.
     */
    object PlayerConfiguration : BaseRequest<com.v18.gardarix.featuregating.domain.model.player.Player>(Feature.PLAYER) {
        override fun convertResponse(data: Any): com.v18.gardarix.featuregating.domain.model.player.Player {
            return data as com.v18.gardarix.featuregating.domain.model.player.Player
        }

    }

    object MediaTypesConfiguration : BaseRequest<com.v18.gardarix.featuregating.domain.model.media.MediaTypes>(Feature.MEDIA_TYPES) {
        override fun convertResponse(data: Any): com.v18.gardarix.featuregating.domain.model.media.MediaTypes {
            return data as com.v18.gardarix.featuregating.domain.model.media.MediaTypes
        }

    }

    object OnBoardingConfiguration : BaseRequest<com.v18.gardarix.featuregating.domain.model.onboarding.OnBoarding>(Feature.ON_BOARDING) {
        override fun convertResponse(data: Any): com.v18.gardarix.featuregating.domain.model.onboarding.OnBoarding {
            return data as com.v18.gardarix.featuregating.domain.model.onboarding.OnBoarding
        }

    }

    object AlgoliaSearchConfiguration : BaseRequest<AlgoliaSearch>(Feature.ALGOLIA_SEARCH) {
        override fun convertResponse(data: Any): AlgoliaSearch {
            return data as AlgoliaSearch
        }

    }

    object ContentConfiguration : BaseRequest<Content>(Feature.CONTENT) {
        override fun convertResponse(data: Any): Content {
            return data as Content
        }

    }

    object DownloadConfiguration : BaseRequest<Download>(Feature.DOWNLOAD) {
        override fun convertResponse(data: Any): Download {
            return data as Download
        }

    }

    object SubscriptionConfiguration : BaseRequest<Subscription>(Feature.SUBSCRIPTION) {
        override fun convertResponse(data: Any): Subscription {
            return data as Subscription
        }

    }

    object JioAdsConfiguration : BaseRequest<JioAds>(Feature.JIO_ADS) {
        override fun convertResponse(data: Any): JioAds {
            return data as JioAds
        }

    }

    object PartnerConfiguration : BaseRequest<PartnerConfig>(Feature.PARTNER_CONFIG) {
        override fun convertResponse(data: Any): PartnerConfig {
            return data as PartnerConfig
        }

    }

    object AppTermsConfiguration : BaseRequest<AppTerms>(Feature.APP_TERMS) {
        override fun convertResponse(data: Any): AppTerms {
            return data as AppTerms
        }

    }

    object ScreensConfiguration : BaseRequest<Map<String, ScreenData>>(Feature.SCREENS) {
        override fun convertResponse(data: Any): Map<String, ScreenData> {
            // Generic types are erased at runtime, so this cast checks only that the data is a
            // Map. A mismatched key or value type fails later, when an entry is used.
            return data as Map<String, ScreenData>
        }

        /**
         * Looks up one screen in the cached map without fetching. For example, with {"home": h}
         * cached, "home" gives h, "search" gives null, and "" gives null. With nothing cached,
         * every name gives null.
         */
        fun getScreenData(screenName: String): ScreenData? {
            return if (screenName.isNotEmpty() && response != null) {
                val responseMap = response as Map<String, ScreenData>
                responseMap[screenName]
            } else {
                null
            }
        }

    }

    object TvGoogleHomeConfig : BaseRequest<com.v18.gardarix.featuregating.domain.model.tv.google.GoogleHomeTvConfig>(
        Feature.GOOGLE_HOME
    ) {
        override fun convertResponse(data: Any): com.v18.gardarix.featuregating.domain.model.tv.google.GoogleHomeTvConfig {
            return data as com.v18.gardarix.featuregating.domain.model.tv.google.GoogleHomeTvConfig
        }

    }


    /**
     * Arrays keep their element type at runtime, so this cast fails immediately if the data is a
     * List or an array of another type.
     */
    object LanguagesConfiguration : BaseRequest<Array<Language>>(Feature.LANGUAGES) {
        override fun convertResponse(data: Any): Array<Language> {
            return data as Array<Language>
        }

    }

    object AppUpdateConfiguration : BaseRequest<AppUpdate>(Feature.APP_UPDATE) {
        override fun convertResponse(data: Any): AppUpdate {
            return data as AppUpdate
        }

    }

    object AppNotificationsConfiguration : BaseRequest<AppNotifications>(Feature.NOTIFICATIONS) {
        override fun convertResponse(data: Any): AppNotifications {
            return data as AppNotifications
        }

    }

    object StaticViewConfiguration : BaseRequest<StaticView>(Feature.STATIC_VIEW) {
        override fun convertResponse(data: Any): StaticView {
            return data as StaticView
        }

    }

    object TimeoutsSecConfiguration : BaseRequest<TimeoutsSec>(Feature.TIMEOUTS_SEC) {
        override fun convertResponse(data: Any): TimeoutsSec {
            return data as TimeoutsSec
        }

    }

    object FeatureControlConfiguration : BaseRequest<Features>(Feature.FEATURE_CONTROL) {
        override fun convertResponse(data: Any): Features {
            return data as Features
        }

    }
}

/**
 * Fetches and caches like invoke, but skips convertResponse; the block computes the result,
 * typically by reading response. Being inline, the block may return from the calling function. If
 * the fetch yields null, the block never runs and null is returned.
 */
inline fun <R> JVFeatureRequestHelper.BaseRequest<R>.getFeatureResponse(block: () -> R?) : R? {
    this.response = JVFeatureManager.getConfigData(this)
    // The Elvis operator exits early, so the block only ever sees a non-null response.
    this.response ?: return null

    return block.invoke()
}
